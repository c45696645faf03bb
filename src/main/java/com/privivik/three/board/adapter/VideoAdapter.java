/*
 * Binds video entries to item_video_2 rows with a Glide-loaded image, a title and a time label;
 * VideoAdapter2 does the same with another layout.
 */
package com.privivik.three.board.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.VideoModel;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter(List<VideoModel> list) {
        super(R.layout.item_video_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // ic_empty fills the image view until item.img loads.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        // time is shown as given, without formatting.
        helper.setText(R.id.time, item.time);
    }
}
