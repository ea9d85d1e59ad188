// Stand-in for Baidu Location SDK's BDLocation (a position fix).
package com.baidu.location;

/**
 * Position fields are package-private and have no setters here, unlike the SDK's BDLocation, which
 * offers setters such as setLatitude.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String city;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
