/*
 * Holds the outcome of one pick request: the request code it answers, the items chosen, and an
 * isPicker flag that marks whether a result has been delivered.
 */
package com.privivik.three.board.entity;

import java.util.ArrayList;

public class PickerMediaResutl {
    /**
     * 请求的requestCode
     */
    private final int requestCode;

    /**
     * 选择后返回的数据
     **/
    private final ArrayList<MediaModel> resultData = new ArrayList<>();

    private boolean isPicker = false;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * Sets isPicker before copying, so the flag becomes true even for an empty list, and each call
     * replaces the previous data.
     */
    public void addData(ArrayList<MediaModel> resfreshdata) {
        isPicker = true;
        resultData.clear();
        resultData.addAll(resfreshdata);
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
