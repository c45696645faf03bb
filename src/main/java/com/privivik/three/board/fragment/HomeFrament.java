/*
 * Home screen fragment showing a two-column grid of the first four icons and a vertical list of
 * articles. Each tap on a grid item, an article or the more button only records what was tapped
 * and calls showVideoAd. The navigation itself happens in fragmentAdClose, after the ad closes.
 * Three pending fields (checkPos, model, clickPos) share this handoff, with -1 or null meaning
 * nothing is pending, and fragmentAdClose clears all three after acting.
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
import com.privivik.three.board.activity.ArticleDetailActivity;
import com.privivik.three.board.activity.MoreActivity;
import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.ad.AdFragment;
import com.privivik.three.board.adapter.HomeAdapter;
import com.privivik.three.board.adapter.HomeAdapter2;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.entity.ArticleModel;
import com.privivik.three.board.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    private HomeAdapter adapter1;
    private HomeAdapter2 adapter2;
    private Intent intent;
    private ArticleModel model;
    /**
     * -1 means no pending tap; onClick stores the clicked view's id here, not a position.
     */
    private int clickPos = -1;
    private int checkPos = -1;
    /**
     * Filled when the fragment is constructed; init uses only its first four entries.
     */
    private ArrayList<Integer> icon = ThisUtils.getIcon();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        // subList(0, 4) is a view backed by icon and throws IndexOutOfBoundsException if getIcon
        // returns fewer than four items.
        adapter1 = new HomeAdapter(icon.subList(0, 4));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The grid position, 0 to 3, is kept until the ad closes and is then passed to the
                // editor as the checkPos extra.
                checkPos = position;
                showVideoAd();
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new HomeAdapter2(ArticleModel.getData());
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                model = adapter2.getItem(position);
                showVideoAd();
            }
        });
    }

    @OnClick(R.id.more)
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar runs the navigation on the main thread after the current ad
        // callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Checked in priority order: a grid tap beats an article tap, which beats the more
                // button, so only one screen opens. Example: tap grid item 2, then an article,
                // before the ad closes; the editor opens with checkPos 2 and the article is
                // dropped.
                if (checkPos != -1) {
                    intent = new Intent(getContext(), PictureEditorActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("checkPos", checkPos);
                    startActivity(intent);
                } else if (model != null) {
                    ArticleDetailActivity.showDetail(getContext(), model);
                } else if (clickPos != -1) {
                    startActivity(new Intent(getContext(), MoreActivity.class));
                }
                // All three are reset after every close so a stale tap cannot trigger navigation
                // on the next ad close.
                model = null;
                checkPos = -1;
                clickPos = -1;
            }
        });
    }
}
