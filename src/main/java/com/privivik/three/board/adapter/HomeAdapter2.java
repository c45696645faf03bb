/*
 * Shows ArticleModel rows. Glide loads the model's img into the image view behind a placeholder,
 * and the model's title fills the title text.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.ArticleModel;

import java.util.List;

public class HomeAdapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public HomeAdapter2(List<ArticleModel> list) {
        super(R.layout.item_home2, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView)holder.findView(R.id.img));

        // Glide loads asynchronously, so the title is set at once while the image is still
        // loading.
        holder.setText(R.id.title,item.title);
    }
}
