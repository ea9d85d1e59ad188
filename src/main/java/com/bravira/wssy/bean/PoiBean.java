/*
 * Place record (name, address, city, uid, info, coordinates, accuracy and a flag named world)
 * passed between Android components as a Parcelable. A Parcel carries no field names, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same order with matching
 * types. If they differ by one position, every later field is read from the wrong bytes. CREATOR
 * is how the framework rebuilds single instances and arrays from a Parcel.
 */
package com.bravira.wssy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String uid;
    private String info;
    private double latitude;
    private double longitude;
    private boolean world;
    private double accuracy;

    public PoiBean() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes, so a new field must be added at the
     * same position in both.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        info = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The boolean travels as a single byte; any non-zero byte is read as true.
        world = in.readByte() != 0;
        accuracy = in.readDouble();
    }

    /**
     * The framework finds this field by reflection when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeString(info);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Writes 1 or 0 because Parcel has no boolean writer used here.
        dest.writeByte((byte) (world ? 1 : 0));
        dest.writeDouble(accuracy);
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setUid(String uid) { this.uid = uid; }
    public void setInfo(String info) { this.info = info; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public boolean isWorld() { return world; }
    public void setWorld(boolean world) { this.world = world; }
    public double getAccuracy() { return accuracy; }
}
