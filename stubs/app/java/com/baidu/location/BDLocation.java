// Stand-in for Baidu location (a device that can't be had): one position with its city.
package com.baidu.location;

/** Coordinates as Android's LocationManager gives them (no conversion to Baidu's system). */
public class BDLocation {
    private final double latitude, longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city, or null when no address is known for the position. */
    public String getCity() {
        return city;
    }
}
