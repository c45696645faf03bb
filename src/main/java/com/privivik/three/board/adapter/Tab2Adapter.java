/*
 * Binds audio entries to item_tab2 rows, each showing an image loaded by Glide and the entry's
 * title2 text.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.AudioModel;

import java.util.List;

public class Tab2Adapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {
    public Tab2Adapter(List<AudioModel> list) {
        super(R.layout.item_tab2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioModel item) {
        // The ic_empty placeholder stays in the image view until the image from item.img finishes
        // loading.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title2, item.title2);
    }
}
