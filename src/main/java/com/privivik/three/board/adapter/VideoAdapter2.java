/*
 * Binds the same VideoModel fields as VideoAdapter (image, title and time) but inflates
 * item_video_3 rows instead of item_video_2.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.VideoModel;

import java.util.List;

public class VideoAdapter2 extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter2(List<VideoModel> list) {
        super(R.layout.item_video_3, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // Glide shows ic_empty in the row image until item.img loads.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        // time is set as stored, with no suffix or formatting.
        helper.setText(R.id.time, item.time);
    }
}
