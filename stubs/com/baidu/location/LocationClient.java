/*
 * Stand-in for Baidu location SDK's LocationClient (com.baidu.location): a device, so a plain
 * stand-in. start() and requestLocation() (while started) report one fix to every registered
 * listener, on the main thread: the province and city given by the JVM setting app.location
 * ("<province> <city>", default "广东省 深圳市"; a part left out is null).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now; only while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        String[] parts = System.getProperty("app.location", "广东省 深圳市").trim().split("\\s+");
        final BDLocation location = new BDLocation(
                parts.length > 0 && parts[0].length() > 0 ? parts[0] : null,
                parts.length > 1 ? parts[1] : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : listeners) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
