/*
 * Video tab showing a horizontal list of videos, a two-column grid of more videos and three image
 * buttons. Each tap records the choice, either a VideoModel from one of the lists or the clicked
 * button's view id in clickPos, and calls showVideoAd. fragmentAdClose acts on that choice once
 * the ad closes. A recorded video takes precedence and plays through SimplePlayer; otherwise a
 * recorded button opens ShareActivity with a type of 1, 2 or 3.
 */
package com.privivik.three.board.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.three.board.R;
import com.privivik.three.board.activity.ShareActivity;
import com.privivik.three.board.activity.SimplePlayer;
import com.privivik.three.board.ad.AdFragment;
import com.privivik.three.board.adapter.VideoAdapter;
import com.privivik.three.board.adapter.VideoAdapter2;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.entity.VideoModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    private VideoAdapter adapter1;
    private VideoAdapter2 adapter2;
    private List<String> data;
    private Intent intent;
    /**
     * Shared by both lists, so the video tapped last before the ad closes is the one played.
     */
    private VideoModel model;
    private int imgPos = -1;
    /**
     * Holds a view id (R.id.img1 to R.id.img3), not a list position; -1 means no button was
     * tapped.
     */
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        // reverseLayout false keeps the first video at the start edge of the horizontal row.
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter1 = new VideoAdapter(VideoModel.getVideos());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                model = adapter1.getItem(position);
                showVideoAd();
            }
        });

        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        adapter2 = new VideoAdapter2(VideoModel.getVideos1());
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                model = adapter2.getItem(position);
                showVideoAd();
            }
        });

    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3})
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to list1 defers the navigation to the main thread until the ad close callback
        // has returned.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    SimplePlayer.playVideo(getContext(), model.title, model.url);
                } else if (clickPos != -1) {
                    // Maps img1, img2 and img3 to type extras 1, 2 and 3. Example: tap img2, then
                    // close the ad, and ShareActivity opens with type 2.
                    switch (clickPos) {
                        case R.id.img1:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 1);
                            break;
                        case R.id.img2:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 2);
                            break;
                        case R.id.img3:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 3);
                            break;
                    }
                    startActivity(intent);
                }
                // model is cleared so the next ad close does not replay the same video.
                model = null;
                imgPos = -1;
            }
        });

    }
}
