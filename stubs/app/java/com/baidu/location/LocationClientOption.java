// Stand-in for Baidu location (a device that can't be had): the client's options.
package com.baidu.location;

/** Only openGps acts here (use the GPS provider too); the other options are accepted. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * The scan span is ignored, so nothing repeats, whereas Baidu's client reports periodically
     * for spans of a second or more.
     */
    public void setScanSpan(int millis) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPriority(int priority) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }
}
