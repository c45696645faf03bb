/*
 * Shows a non-cancellable agree or disagree dialog unless the agreed flag in the privacy
 * preferences is already set. Agreeing stores the flag and then calls onPositiveClick. Disagreeing
 * only calls onNegtiveClick, so the dialog comes back on the next call.
 */
package com.privivik.three.board.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.privivik.three.board.R;

/**
 * The consent dialog of the first start. Agreeing is stored, so later starts skip it.
 */
public class PrivacyDialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private static final String AGREED = "agreed";

    /** Returns false, showing nothing, once the user has agreed before. */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // A missing key reads as false, so the first start shows the dialog.
        if (prefs.getBoolean(AGREED, false)) return false;
        String name = activity.getString(R.string.app_name);
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用" + name + "！\n请阅读《用户协议》和《隐私政策》，同意后开始使用；不同意将退出应用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so a repeat call skips the dialog.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegtiveClick())
                .show();
        return true;
    }
}
