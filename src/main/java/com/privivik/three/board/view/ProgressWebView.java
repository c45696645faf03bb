/*
 * A WebView that owns a 3dp horizontal ProgressBar as a child at its top left, full width. The bar
 * is fed by WebChromeClient progress and hidden once progress reaches 100. JavaScript is on, and
 * with a plain WebViewClient set, links open inside this view.
 */
package com.privivik.three.board.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params take width, height, x and y; the height is in pixels, for example
        // 3 × density 3 = 9.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress below 100 shows the bar again, so a new page load brings it back.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
