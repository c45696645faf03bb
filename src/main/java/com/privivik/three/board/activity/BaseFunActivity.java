/*
 * Abstract base for screens that work on an image whose path comes in the intent. It adds a top
 * bar with back and save buttons. Saving first goes through a storage permission request and then
 * reaches the subclass's doSave.
 */
package com.privivik.three.board.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.util.MyPermissionsUtils;
import com.hjq.permissions.Permission;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

public abstract class BaseFunActivity extends AdActivity {
    /**
     * Intent extra key under which callers pass the image file path.
     */
    protected static final String IMAGE_PATH = "imagePath";
    protected String imagePath;

    protected void initTopBar(QMUITopBarLayout topBar, String title) {
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(view -> save());
    }

    protected boolean loadImagePath() {
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        // A null, empty or non-existent path shows a toast, finishes the activity and returns
        // false, so callers should stop their setup when this returns false.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected void loadAd(FrameLayout bannerView) {
        showSecondPage_SmallBanner(bannerView);
    }

    protected void save() {
        // doSave is handed to the permission helper along with the storage permission group rather
        // than being called directly.
        MyPermissionsUtils.requestPermissionsTurn(this, this::doSave, Permission.Group.STORAGE);
    }

    /**
     * Subclasses put their actual save logic here.
     */
    protected abstract void doSave();
}
