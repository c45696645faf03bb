/*
 * Shows one image per item_tab2_2 row, the same layout as the string-based image adapter, but
 * reads the image source from MyModel items.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.MyModel;

import java.util.List;

public class Tab2Adapter3 extends BaseQuickAdapter<MyModel, BaseViewHolder> {
    public Tab2Adapter3(List<MyModel> list) {
        super(R.layout.item_tab2_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyModel item) {
        // getImg supplies what Glide loads, and ic_empty shows meanwhile.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
    }
}
