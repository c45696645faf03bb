/*
 * Main screen with a five-tab bottom bar linked to a view pager of five fragments. Swiping is off,
 * so pages change only through the tabs. At start it loads a full-screen video ad and banners
 * unless ads are disabled. The draw button shows a video ad and records the click in clickPos.
 * When the ad closes, adCloseCallBack reads clickPos and opens PictureEditorActivity.
 */
package com.privivik.three.board;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.ad.AdManager;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.base.BaseFragment;
import com.privivik.three.board.fragment.HomeFrament;
import com.privivik.three.board.fragment.SettingFragment;
import com.privivik.three.board.fragment.Tab2Frament;
import com.privivik.three.board.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    /**
     * ButterKnife fills these fields through MainActivity_ViewBinding, so they must stay
     * non-private and keep their layout ids.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    @BindView(R.id.draw)
    ImageView draw;

    private Map<String, Boolean> dialogMap = new HashMap<>();
    /**
     * Pager position i shows mPages.get(i), and the tab segment links tab i to page i, so this
     * list must keep the same order as the tabs added in initTabs.
     */
    private ArrayList<BaseFragment> mPages;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Uses fade animations for this activity's entry transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
        draw.setOnClickListener(view -> {
            // The click is recorded before the ad is shown, so the close callback knows to open
            // the editor afterwards.
            clickPos = 1;
            showVideoAd();
        });
    }

    /**
     * Pending action for when the next ad closes: -1 means none and 1 means the draw button. It
     * goes back to -1 after each close.
     */
    private int clickPos = -1;

    @Override
    protected void adCloseCallBack() {
        // The work is posted to the view's queue, so starting the activity happens on the UI
        // thread after this callback returns.
        draw.post(new Runnable() {
            @Override
            public void run() {
                if (clickPos == 1) {
                    Intent intent = new Intent(mActivity, PictureEditorActivity.class);
                    // Passes type 2 as an extra to the editor.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                // Resetting here stops a later ad close that the draw button did not trigger from
                // opening the editor.
                clickPos = -1;
            }
        });
    }

    private void showDialogAd() {
        // With ads disabled this returns before the permission request, the video ad load and the
        // banner setup.
        if (AdConfig.adDisable) return;
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false);//全屏广告
        // The second banner container is not bound by ButterKnife, so it is looked up by id here.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.banner_view2));//初始化banner
    }

    private void initTabs() {
        /* 配置 tabSegment */
        QMUITab tab;
        QMUITab tab1;
        QMUITab tab2;
        QMUITab tab3;
        QMUITab tab4;
        // One builder is reused for all five tabs. The bold typeface, the 11sp text size for both
        // states and the fixed icon colour set here carry over to every tab. Each tab then sets
        // its own drawables and text before build.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 11),
                        QMUIDisplayHelper.sp2px(this, 11)).setDynamicChangeIconColor(false);

        tab = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel)).setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false).build(this);

        tab1 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("绘画教学")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false).build(this);

        // The middle tab uses the same drawable for both states and has no text, so it looks the
        // same whether selected or not.
        tab2 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.bg_tab3))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.bg_tab3))
                .setText(null)
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false).build(this);

        tab3 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("技巧教学")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false).build(this);

        tab4 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false).build(this);

        // The order of adding sets the tab indexes 0 to 4, which must match the page order in
        // initPages.
        tabSegment.addTab(tab);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment so the five added tabs are drawn.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFrament());
        mPages.add(new Tab2Frament());
        mPages.add(new Tab3Frament());
        // Positions 2 and 3 each get their own Tab3Frament instance.
        mPages.add(new Tab3Frament());
        mPages.add(new SettingFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is turned off, so the page changes only when a tab is selected.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of regenerating them from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Serves the pre-built fragments by position. The count equals the list size, which is five
     * here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance each time. FragmentPagerAdapter calls this only
            // when that position's fragment is not already in the manager.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
