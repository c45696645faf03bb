/*
 * Feeds a banner of image strings. Each page is a full-size ImageView built in code, with no
 * layout inflation. Glide loads the page's string into it, center-cropped with rounded corners,
 * and shows a placeholder until the load finishes.
 */
package com.privivik.three.board.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.privivik.three.board.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CardBannerAdapter extends BannerAdapter<String, CardBannerAdapter.BannerViewHolder> {

    private List<String> data;

    public CardBannerAdapter(List<String> data) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(data);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The ImageView itself becomes the holder's item view.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The request is scoped to the holder's view. RoundedCorners(20) is a radius in pixels,
        // and because it follows CenterCrop the corners are cut from the already cropped image.
        Glide.with(holder.itemView)
                .load(data)
                .placeholder(R.mipmap.ic_empty)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.imageView);
    }

    /**
     * Keeps a typed reference to the ImageView so onBindView needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
