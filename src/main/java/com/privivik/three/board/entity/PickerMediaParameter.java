/*
 * Carries the options of a media pick request (media type, minimum and maximum count, request code
 * and any preselected items) and passes them between components as a Parcelable. Callers chain the
 * fluent setters, each of which changes this instance and returns it. The object is then written
 * with writeToParcel and rebuilt through CREATOR, which reads the same fields in the same order.
 * Defaults are picture type, min 1, max 1 and DEFAULT_REQUEST_CODE.
 */
package com.privivik.three.board.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable
{
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    /**
     * 选择后返回的数据
     */
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    /**
     * Distinct from Activity.RESULT_OK, which is -1, so the two constants are not interchangeable.
     */
    public static final int RESULT_OK = 1000;

    public static final int DEFAULT_REQUEST_CODE = 1001;

    /**
     * Values stored in type: picture(), video() and audio() set them, and the parcel carries the
     * raw int.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;


    private int type = TYPE_PICTURE;

    private int min = 1;

    private int max = 1;

    private int requestCode = DEFAULT_REQUEST_CODE;

    /**
     * Final list: pickerData(...) replaces its contents rather than the reference, so a list
     * obtained earlier from getPickerData stays attached to this object.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public int getType()
    {
        return type;
    }

    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }

    public int getRequestCode()
    {
        return requestCode;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this parameter and
     * what gets parcelled.
     */
    public ArrayList<MediaModel> getPickerData()
    {
        return pickerData;
    }

    public PickerMediaParameter()
    {
    }

    public PickerMediaParameter picture()
    {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video()
    {
        type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio()
    {
        type = TYPE_AUDIO;
        return this;
    }

    /**
     * Nothing ties min to max or rejects negatives; min(int) and max(int) store the values as
     * given.
     */
    public PickerMediaParameter min(int min)
    {
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max)
    {
        this.max = max;
        return this;
    }

    /**
     * Clears, then copies, so the caller's list is not retained. A null argument makes addAll
     * throw NullPointerException after the clear has already emptied the list.
     */
    public PickerMediaParameter pickerData(List<MediaModel> data)
    {
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode)
    {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.type);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeInt(this.requestCode);
        // writeTypedList calls each MediaModel's writeToParcel, and the constructor below reads
        // the items back with MediaModel.CREATOR.
        dest.writeTypedList(this.pickerData);
    }

    /**
     * Reads must follow the writeToParcel order exactly: type, min, max, requestCode, pickerData.
     */
    protected PickerMediaParameter(Parcel in)
    {
        this.type = in.readInt();
        this.min = in.readInt();
        this.max = in.readInt();
        this.requestCode = in.readInt();
        // Reads into the list created at the field declaration, which already exists when this
        // constructor body runs.
        in.readTypedList(this.pickerData, MediaModel.CREATOR);
    }

    public static final Parcelable.Creator<PickerMediaParameter> CREATOR = new Parcelable.Creator<PickerMediaParameter>()
    {
        @Override
        public PickerMediaParameter createFromParcel(Parcel source)
        {
            return new PickerMediaParameter(source);
        }

        @Override
        public PickerMediaParameter[] newArray(int size)
        {
            return new PickerMediaParameter[size];
        }
    };
}
