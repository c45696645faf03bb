package com.privivik.three.board.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A local picture, audio or video; two models are the same media when their paths match.
 */
public class MediaModel implements Parcelable, Serializable {
    public static final int FLAG_PICTURE = 0;
    public static final int FLAG_AUDIO = 1;
    public static final int FLAG_VIDEO = 2;

    private String path;
    //时长，如 01:05
    private String duration;
    //0图片 1音频 2视频
    private int flag;

    public MediaModel(String path, String duration, int flag) {
        this.path = path;
        this.duration = duration;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaModel)) return false;
        String other = ((MediaModel) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    protected MediaModel(Parcel in) {
        this.path = in.readString();
        this.duration = in.readString();
        this.flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.duration);
        dest.writeInt(this.flag);
    }

    public static final Parcelable.Creator<MediaModel> CREATOR = new Parcelable.Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
