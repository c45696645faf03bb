/*
 * Shows a list of image resource ids in item_icon rows. Glide loads each id into the img view and
 * shows a placeholder until the image is ready.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public IconAdapter(List<Integer> list) {
        super(R.layout.item_icon, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer img) {
        Glide.with(getContext())
                .load(img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView)holder.findView(R.id.img));
    }
}
