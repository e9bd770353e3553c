// Stand-in for Baidu location SDK's BDAbstractLocationListener: receives the fixes of a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** location is null when the device has no fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
