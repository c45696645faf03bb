/*
 * Shows one image per item_tab2_2 row, where each item is the source string handed to Glide.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class Tab2Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab2Adapter2(List<String> list) {
        super(R.layout.item_tab2_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The ic_empty placeholder fills the row until Glide finishes loading the string item.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
    }
}
