// Stand-in for Baidu location (a device that can't be had): told each position the client reports.
package com.baidu.location;

public interface BDLocationListener {
    /** location is null when the device knows no position. */
    void onReceiveLocation(BDLocation location);
}
