package com.cyveno.chuangshangreliao.me.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * A screen's Baidu location client: the screen registers its listener, sets the options and
 * starts it (and stops it when done); the fixes (with province and city) go to the listener.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption option;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /** Options asking for an address (province and city), one fix a minute. */
    public LocationClientOption getDefaultLocationClientOption() {
        if (option == null) {
            option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(60 * 1000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
        }
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
