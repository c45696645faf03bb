/*
 * Sets each integer directly on iv_item of an item_mine row as a drawable resource id, without
 * Glide.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> items) {
        super(R.layout.item_mine, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
