/*
 * Lists the drawing-board icons from ThisUtils.getIcon, skipping the first four, in a two-column
 * grid with 15 dp spacing. Tapping an icon opens PictureEditorActivity with type 3 and an index
 * mapped back to the full icon list. Two banners from AdActivity fill bannerView and bannerView2.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.adapter.HomeAdapter;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

public class MoreActivity extends AdActivity {

    private Intent intent;
    @BindView(R.id.list)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private int checkPos = -1;
    private HomeAdapter adapter1;
    /**
     * Loaded when the activity is constructed; init reads it afterwards.
     */
    private ArrayList<Integer> icon = ThisUtils.getIcon();

    @Override
    protected void init() {
        topBar.setTitle("更多画板");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        list1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15),
                QMUIDisplayHelper.dp2px(mActivity, 15)));
        // subList starts at index 4, so the icon list must have at least four entries or this
        // throws IndexOutOfBoundsException.
        adapter1 = new HomeAdapter(icon.subList(4, icon.size()));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                checkPos = position;
                intent = new Intent(mActivity, PictureEditorActivity.class);
                intent.putExtra("type", 3);
                // Adds back the four skipped icons, so grid position 0 becomes full-list index 4.
                intent.putExtra("checkPos", checkPos + 4);
                startActivity(intent);
            }
        });
        // bannerView2 is not a bound field, so it is looked up directly here.
        showSecondPageAd_TwoBanner(bannerView,findViewById(R.id.bannerView2));
    }

    @Override
    protected int getContentViewId() {
        // Reuses the activity_share layout, which must contain list, topbar, bannerView and
        // bannerView2.
        return R.layout.activity_share;
    }
}
