/*
 * Shows MediaModel items as images. Glide loads each model's path into the img view of an item_rcy
 * row, and no placeholder is set, unlike the other Glide-based adapters here.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.MediaModel;

import java.util.List;

public class RcfViewAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public RcfViewAdapter(List<MediaModel> list) {
        super(R.layout.item_rcy, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView)holder.findView(R.id.img));
    }
}
