/*
 * Pairs an icon resource id, which may be null, with a title, and supplies a fixed list of four
 * tab title strings.
 */
package com.privivik.three.board.entity;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    public Integer img;
    public String title;

    public TabModel(Integer img, String title) {
        this.img = img;
        this.title = title;
    }

    /**
     * Builds a new mutable list on each call, so one caller's changes do not reach another caller.
     */
    public static List<String> getTab() {
        List<String> mTab = new ArrayList<>();
        mTab.add("全部");
        mTab.add("猫");
        mTab.add("狗");
        mTab.add("鸟");
        return mTab;
    }

}
