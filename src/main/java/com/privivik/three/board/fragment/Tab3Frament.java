package com.privivik.three.board.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.R;
import com.privivik.three.board.activity.ArticleDetailActivity;
import com.privivik.three.board.ad.AdFragment;
import com.privivik.three.board.adapter.Tab3Adapter;
import com.privivik.three.board.entity.ArticleModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 技巧教学: the articles of ArticleModel.getData1(); a tap shows a video ad, then the article.
 */
public class Tab3Frament extends AdFragment {

    private RecyclerView list;
    private Tab3Adapter adapter;
    private ArticleModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = requireView().findViewById(R.id.topbar);
        topBar.setTitle("技巧教学");
        list = requireView().findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Tab3Adapter(ArticleModel.getData1());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            model = adapter.getItem(position);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        list.post(() -> {
            if (model != null) {
                ArticleDetailActivity.showDetail(getContext(), model);
            }
            model = null;
        });
    }
}
