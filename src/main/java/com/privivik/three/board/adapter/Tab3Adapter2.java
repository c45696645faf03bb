/*
 * Shows one Glide-loaded image per item_tab3_2 row, where each string item is the image source.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class Tab3Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab3Adapter2(List<String> list) {
        super(R.layout.item_tab3_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row keeps the ic_empty placeholder until the string item finishes loading.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
    }
}
