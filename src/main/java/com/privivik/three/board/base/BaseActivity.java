package com.privivik.three.board.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout from getContentViewId(), binds the ButterKnife views and
 * calls init(). Also gives the loading dialog, short tips and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** How long a tip from showNormalTip / showErrorTip stays up. */
    private static final long TIP_TIME = 1500;
    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /**
     * Declared non-null as on the compile SDK, where Kotlin callers use the result directly (the
     * runtime jar marks Activity's version nullable).
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    /** True gives dark status-bar text, false light text. */
    protected boolean isStatusTextBlack() {
        return true;
    }

    /** Called when the user comes back from the permission settings page XXPermissions opened. */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    public void showLoading(String text) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showNormalTip(View view, String text) {
        showTip(view, text, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showErrorTip(View view, String text) {
        showTip(view, text, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /** The tip is closed from the given view's queue after TIP_TIME. */
    private void showTip(View view, String text, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
        tip.show();
        view.postDelayed(() -> {
            if (!isFinishing()) tip.dismiss();
        }, TIP_TIME);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
