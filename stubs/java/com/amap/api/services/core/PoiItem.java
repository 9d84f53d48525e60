/*
 * Stand-in for the AMap search SDK's place result, which cannot be had. Written from the calls
 * this project makes: a title, a snippet and an optional point, passed between screens as a
 * Parcelable intent extra.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    protected PoiItem(Parcel in) {
        title = in.readString();
        snippet = in.readString();
        if (in.readByte() != 0) {
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            latLonPoint = new LatLonPoint(latitude, longitude);
        } else {
            latLonPoint = null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(snippet);
        if (latLonPoint != null) {
            dest.writeByte((byte) 1);
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
