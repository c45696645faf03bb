/*
 * Describes one picture by a file path, a date string and a latitude/longitude pair, and moves it
 * through a Parcel field by field. The parcel constructor reads path, date, latitude and longitude
 * in exactly the order writeToParcel writes them. Changing one side without the other misaligns
 * every later field.
 */
package com.privivik.three.board.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PictureModel implements Parcelable {

    private String path;
    private String date;
    /**
     * Primitive doubles default to 0.0, so a model with no location set reads as 0,0 rather than
     * as absent.
     */
    private double latitude;
    private double longitude;

    public PictureModel() {

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    protected PictureModel(Parcel in) {
        // readString returns null where a null string was written, so path and date can come back
        // null.
        this.path = in.readString();
        this.date = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.date);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Parcelable.Creator<PictureModel> CREATOR = new Parcelable.Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel source) {
            return new PictureModel(source);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    /**
     * Writes the four fields as one debug-level log line under tag Q_TAG and leaves the model
     * unchanged.
     */
    public void printModel() {
        Log.d("Q_TAG", "PictureModel{"+"path='" + path + '\'' + "date='" + date + '\'' +  ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}');
    }
}
