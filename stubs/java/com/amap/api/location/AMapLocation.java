/*
 * Stand-in for the AMap location SDK's location fix, which cannot be had. Written from the calls
 * this project makes: a fix made without values carries error code 12, which the callers read as
 * location not available (they treat 10 and 12 as no permission / location off); a fix made with
 * values carries error code 0.
 */
package com.amap.api.location;

public class AMapLocation {

    private static final int NO_LOCATION = 12;

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String address;

    /** No fix: error code 12, no coordinates, no address. */
    public AMapLocation() {
        this.errorCode = NO_LOCATION;
        this.latitude = 0;
        this.longitude = 0;
        this.address = null;
    }

    /** A fix at the given point: error code 0. */
    public AMapLocation(double latitude, double longitude, String address) {
        this.errorCode = 0;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
