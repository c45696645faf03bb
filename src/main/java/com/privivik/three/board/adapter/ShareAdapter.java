/*
 * Shows a list of strings that Glide loads as images into the img view of item_meme_2 rows. A
 * placeholder shows until each load finishes.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShareAdapter(List<String> list) {
        super(R.layout.item_meme_2, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView)holder.findView(R.id.img));
    }
}
