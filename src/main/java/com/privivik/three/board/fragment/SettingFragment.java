/*
 * Settings screen with a feedback entry, two rule pages and a toggle for personalised
 * recommendations. init sets the title and shows the toggle image that matches TTAdManagerHolder's
 * stored notice state. viewClick routes the four bound views by id. The toggle reads the current
 * state, flips the image, writes the opposite value back and shows a toast, so image and state
 * agree unless something else changes the state while this screen is shown.
 */
package com.privivik.three.board.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.R;
import com.privivik.three.board.activity.FeedbackActivity;
import com.privivik.three.board.activity.PrivacyActivity;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The image is picked from the stored state on each init, so the switch shows the last
        // saved choice.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // The policy and layoutPrivacy entries differ only in the int passed to showRule:
                // 1 here and 0 below.
                PrivacyActivity.showRule(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), 0);
                break;
            case R.id.qib_user_notice:
                // Example: with the state on, a tap shows the closed icon, stores false and toasts
                // that recommendations are off; the next tap reverses each step.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
