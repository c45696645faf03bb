/*
 * Shows one image, passed in as a resource id, with a small banner. The download button only
 * starts a video ad; saving happens in adCloseCallBack after the ad closes. There it requests
 * MANAGE_EXTERNAL_STORAGE, captures the image view into a bitmap through the drawing cache, saves
 * it as a JPG, and closes the screen.
 */
package com.privivik.three.board.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.util.ImageUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class PciDownActivity extends AdActivity {
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The "path" extra is a drawable resource id, not a file path; the launcher icon is used
        // when none is given.
        int path = getIntent().getIntExtra("path", R.mipmap.ic_launcher);
        img.setImageResource(path);
        showSecondPage_SmallBanner(bannerView);
    }

    @OnClick(R.id.downBtn)
    public void onClick() {
        // The save flow waits for the ad to close and runs in adCloseCallBack.
        showVideoAd();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        //请求读写权限
        XXPermissions.with(mActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving runs only when every requested permission is granted; a partial
                        // grant does nothing.
                        if (all) {
                            Bitmap viewBitmap = getViewBitmap(img);
                            // 拿到的bitmap就是上述代码截到的bitmap
                            ImageUtils.saveBitmapJPG(mActivity, viewBitmap);
                            Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mActivity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Captures the view as drawn, then restores its cache flag and background color. Returns null
     * when the drawing cache cannot be built.
     */
    private Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        // An existing cache built with a non-zero background is dropped, so the rebuild uses the
        // transparent color set above.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The result is taken before the cache is destroyed and the view's settings are put back.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_down;
    }
}
