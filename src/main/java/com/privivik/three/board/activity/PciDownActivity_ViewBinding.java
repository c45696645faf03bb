/*
 * Binds PciDownActivity's img, topbar and bannerView fields and routes clicks on downBtn to
 * onClick. DebouncingOnClickListener drops clicks that arrive in quick succession, so the video ad
 * is not requested twice from one double tap. unbind clears the fields and the click listener and
 * can run only once.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PciDownActivity_ViewBinding implements Unbinder {
  private PciDownActivity target;

  private View downBtnView;

  @UiThread
  public PciDownActivity_ViewBinding(PciDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PciDownActivity_ViewBinding(PciDownActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    View view;
    // The button is required even though no field holds it; it is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.downBtn, "method 'onClick'");
    downBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PciDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.topbar = null;
    target.bannerView = null;

    // Removing the listener ensures a later click on the button cannot call back into the unbound
    // activity.
    downBtnView.setOnClickListener(null);
    downBtnView = null;
  }
}
