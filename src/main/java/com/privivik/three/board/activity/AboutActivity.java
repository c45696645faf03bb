/*
 * About screen that sets the title, adds a back button that finishes the activity, and shows a
 * fixed version label.
 */
package com.privivik.three.board.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_right_image).setOnClickListener(view -> finish());
        // The version text is a fixed literal, not read from package or build info.
        version.setText("V1.7");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
