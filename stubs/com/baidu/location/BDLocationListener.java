/*
 * Stand-in for Baidu location SDK's BDLocationListener (com.baidu.location): receives the fixes of
 * a LocationClient, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
