/*
 * Uses the same item_home layout as HomeAdapter, but sets each resource id directly on img instead
 * of loading it through Glide.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class SetbgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public SetbgAdapter(List<Integer> list) {
        super(R.layout.item_home, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer img) {
        holder.setImageResource(R.id.img,img);
    }
}
