/*
 * List items that pair a drawable resource id with a view type for a multi-item adapter from the
 * BaseRecyclerViewAdapterHelper library. getTopData builds six items, all of type 1, and
 * getDownData builds fourteen items of types 1 and 2. getItemType returns the stored type, so the
 * type given to the constructor or to setType decides the value each item reports to the adapter.
 */
package com.privivik.three.board.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privivik.three.board.R;

import java.util.ArrayList;
import java.util.List;

public class DataModel implements MultiItemEntity {

    private int type;
    /**
     * Boxed Integer, so setImg accepts null even though the factory methods always pass R.mipmap
     * ids.
     */
    private Integer img;
    /**
     * Left out of the constructor, so id stays 0 until setId is called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataModel(Integer img, int type) {
        this.img = img;
        this.type = type;
    }

    public static List<DataModel> getTopData() {

        List<DataModel> images = new ArrayList<>();

        // Type 1 for each of these six entries.
        images.add(new DataModel(
                R.mipmap.draw1_icon,1
        ));
        images.add(new DataModel(
                R.mipmap.draw2_icon,1
        ));
        images.add(new DataModel(
                R.mipmap.draw3_icon,1
        ));
        images.add(new DataModel(
                R.mipmap.draw4_icon,1
        ));
        images.add(new DataModel(
                R.mipmap.draw5_icon,1
        ));
        images.add(new DataModel(
                R.mipmap.draw6_icon,1
        ));

        return images;

    }

    //拼装数据
    public static List<DataModel> getDownData() {

        // Fourteen entries in the order ic_1 to ic_14; only ic_1 and ic_3 have type 1, and the
        // other twelve have type 2.
        List<DataModel> images = new ArrayList<>();

        images.add(new DataModel(
                R.mipmap.ic_1,1
        ));
        images.add(new DataModel(
                R.mipmap.ic_2,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_3,1
        ));
        images.add(new DataModel(
                R.mipmap.ic_4,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_5,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_6,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_7,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_8,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_9,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_10,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_11,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_12,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_13,2
        ));
        images.add(new DataModel(
                R.mipmap.ic_14,2
        ));


        return images;

    }




    /**
     * Returns the type field itself, so a later setType call changes the value this method reports
     * for the item.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
