/*
 * Shows one of two bundled texts in a WebView: showRule starts the screen with a type extra, and
 * init picks both the title and the asset file from it.
 */
package com.privivik.three.board.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.privivik.three.board.R;
import com.privivik.three.board.base.BaseActivity;
import com.privivik.three.board.util.ThisUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Type 0 shows the privacy policy, 1 the user agreement, each from its asset.
 */
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // Only type 1 means the agreement; 0, which is also the default when the extra is missing,
        // and any other value show the privacy policy.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String text = ThisUtils.getStringFromAssets(agreement ? "agreement.txt" : "privacy.txt");
        WebView webView = findViewById(R.id.webView);
        // Loaded as text/plain with no base URL, so the asset shows as plain text and any markup
        // in it is not rendered.
        webView.loadDataWithBaseURL(null, text, "text/plain", "utf-8", null);
    }
}
