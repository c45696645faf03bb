/*
 * Sets each integer directly on iv_item of an item_picture_edit3 row as a drawable resource id.
 * There is no selection state.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class PictureEdit3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public PictureEdit3Adapter(List<Integer> items) {
        super(R.layout.item_picture_edit3, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
