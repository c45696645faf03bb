/*
 * Binds MoreActivity's list, topbar and bannerView fields from the given root, by default the
 * window's decor view. Each lookup uses Utils.findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls all three fields and can run only once; a second
 * call throws IllegalStateException.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list, "field 'list1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeat call fails at the null check instead of
    // touching the activity again.
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.topBar = null;
    target.bannerView = null;
  }
}
