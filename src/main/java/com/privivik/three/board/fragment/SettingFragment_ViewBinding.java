/*
 * Binds SettingFragment's top bar and notice image, and attaches a debouncing click listener to
 * four views, each forwarding to viewClick, which tells them apart by id. qib_user_notice is both
 * a field and a click target, so its view is looked up once, cast to ImageView for the field and
 * kept for listener removal. unbind reverses every assignment and listener, and throws if called
 * twice.
 */
package com.privivik.three.board.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null marks the binding as already released.
     */
    private SettingFragment target;

    /**
     * These references are kept only so unbind can remove the listeners set here.
     */
    private View qibUserNoticeView;
    private View feedbackView;
    private View policyView;
    private View layoutPrivacyView;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // Reused for each lookup; each view is saved in its own field before viewTemp is
        // overwritten.
        View viewTemp;
        viewTemp = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        // castView throws if the view is not an ImageView; the description names the field in that
        // error.
        target.qib_user_notice = Utils.castView(viewTemp, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        qibUserNoticeView = viewTemp;
        qibUserNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // These views are only click targets, so no fragment field is assigned for them.
        viewTemp = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        feedbackView = viewTemp;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        viewTemp = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        policyView = viewTemp;
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        viewTemp = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        layoutPrivacyView = viewTemp;
        layoutPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.qib_user_notice = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released fragment.
        qibUserNoticeView.setOnClickListener(null);
        qibUserNoticeView = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;

        policyView.setOnClickListener(null);
        policyView = null;

        layoutPrivacyView.setOnClickListener(null);
        layoutPrivacyView = null;
    }
}
