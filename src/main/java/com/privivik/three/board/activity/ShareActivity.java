/*
 * Shows one of three meme packs as a two-column grid with two banners below. The pack comes from
 * the type extra, and each of its four drawables becomes an android.resource URI for ShareAdapter.
 * A tap hands that meme's resource id to PciDownActivity.
 */
package com.privivik.three.board.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.BuildConfig;
import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.adapter.ShareAdapter;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包: the memes of pack "type" (1, 2 or 3) in a grid; a tap opens PciDownActivity on it.
 */
public class ShareActivity extends AdActivity {

    /**
     * One row per pack with four memes each; row i holds pack i + 1.
     */
    private static final int[][] MEMES = {
            {R.mipmap.meme1_1, R.mipmap.meme1_2, R.mipmap.meme1_3, R.mipmap.meme1_4},
            {R.mipmap.meme2_1, R.mipmap.meme2_2, R.mipmap.meme2_3, R.mipmap.meme2_4},
            {R.mipmap.meme3_1, R.mipmap.meme3_2, R.mipmap.meme3_3, R.mipmap.meme3_4}};

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("表情包");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // type must be 1 to 3, since it indexes MEMES as type - 1: the default 1 picks the first
        // row and type 3 the last.
        int[] memes = MEMES[getIntent().getIntExtra("type", 1) - 1];
        List<String> uris = new ArrayList<>();
        for (int id : memes) {
            uris.add("android.resource://" + BuildConfig.APPLICATION_ID + "/" + id);
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15),
                QMUIDisplayHelper.dp2px(mActivity, 15)));
        ShareAdapter adapter = new ShareAdapter(uris);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mActivity, PciDownActivity.class);
            // The extra is the int resource id, not the URI shown in the grid; position indexes
            // the same memes array the URIs were built from.
            intent.putExtra("path", memes[position]);
            startActivity(intent);
        });
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }
}
