/*
 * Plays one video from a URL with the platform VideoView and its media controls. playVideo packs
 * the title and url into the intent, init reads them back and starts playback at once, and
 * onDestroy stops playback before the activity goes away.
 */
package com.privivik.three.board.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.privivik.three.board.R;
import com.privivik.three.board.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays one video: its title in the top bar, the url in a VideoView.
 */
public class SimplePlayer extends BaseActivity {

    public static void playVideo(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private VideoView videoView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // BaseActivity.onCreate calls init unconditionally, so videoView is set by now; stopping
        // here releases the player with the screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
