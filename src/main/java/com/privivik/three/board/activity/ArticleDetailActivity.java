/*
 * Shows an article's HTML in a web view. showDetail puts the model and its file path into the
 * intent. init reads the HTML from assets using that path and cleans it on a worker thread with
 * Jsoup. The result is posted back to the UI thread for loading, or an error tip is shown if
 * parsing throws.
 */
package com.privivik.three.board.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.entity.ArticleModel;
import com.privivik.three.board.util.ThisUtils;
import com.privivik.three.board.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends AdActivity {

    /**
     * The model goes in as a Serializable extra, and its filePath also goes in as a separate
     * string extra that init reads.
     */
    public static void showDetail(Context context, ArticleModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("filePath", model.filePath);
        context.startActivity(intent);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The model is needed here only for the top bar title.
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(articleModel.title);
        // The article HTML comes from the asset named by the filePath extra.
        getArticle(ThisUtils.getStringFromAssets(getIntent().getStringExtra("filePath")));
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.banner_view2));//初始化banner
    }

    private void getArticle(String article) {
        // The loading indicator appears before the thread starts, and both the success path and
        // the failure path hide it again.
        showLoading("加载中...");
        // Parsing and editing run off the UI thread; views are touched only inside the posted
        // runnables.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(article);
                    Elements imgList = doc.getElementsByTag("img");
                    for (Element element : imgList) {
                        // Removing the inline style lets the width 100% and height auto attributes
                        // size each image to the page width.
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = doc.getElementsByTag("a");
                    for (Element element : links) {
                        // Without href, link text stays visible but tapping it goes nowhere.
                        element.removeAttr("href");
                    }
                    Elements element = doc.getElementsByClass("reply-read");
                    if (element != null) {
                        // Drops every element with the class reply-read; nothing changes when none
                        // match.
                        element.remove();
                    }
                    String html = doc.html();
                    // Posting through topBar returns to the UI thread before touching the loading
                    // view and the web view.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {

                            hideLoading();

                            // With a null base URL, relative links and image sources in the HTML
                            // have no base to resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });

                } catch (Exception e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }
}
