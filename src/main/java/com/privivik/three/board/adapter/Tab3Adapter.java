/*
 * Binds article entries to item_tab3 rows: a Glide-loaded image, the title, title2 and a
 * read-count label.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.ArticleModel;

import java.util.List;

public class Tab3Adapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public Tab3Adapter(List<ArticleModel> list) {
        super(R.layout.item_tab3, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        // ic_empty shows until Glide loads item.img.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.title2, item.title2);
        // time is printed followed by K阅读, so a value of 12 shows as 12K阅读.
        helper.setText(R.id.time, item.time + "K阅读");
    }
}
