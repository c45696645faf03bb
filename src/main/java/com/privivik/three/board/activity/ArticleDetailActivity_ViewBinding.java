/*
 * ButterKnife binding class for ArticleDetailActivity. Its constructor assigns the top bar, the
 * progress web view and the banner container by id; unbind sets them back to null.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.privivik.three.board.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The lookup root is the window's decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // The view with the webView id must be a ProgressWebView; a missing view or another type makes
    // the lookup fail.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Guards against unbinding twice; the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.bannerView = null;
  }
}
