/*
 * Shows the bitmap held in ThisUtils.currentPhoto and offers three actions: retake, save and
 * share. If no bitmap is present, it shows a toast and closes at once. Save and share both first
 * request MANAGE_EXTERNAL_STORAGE through MyPermissionsUtils, and only then write the bitmap with
 * ImageUtils.saveBitmapJPG. A local flag set by share lets a later save skip writing the file
 * again.
 */
package com.privivik.three.board.activity

import android.widget.ImageView
import android.widget.Toast
import com.privivik.three.board.R
import com.privivik.three.board.base.BaseActivity
import com.privivik.three.board.util.FileUtils
import com.privivik.three.board.util.ImageUtils
import com.privivik.three.board.util.MyPermissionsUtils
import com.privivik.three.board.util.ThisUtils
import com.hjq.permissions.Permission
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

/**
 * 拍照
 */
class PhotoActivity : BaseActivity() {

    /**
     * The early return means none of the click listeners below are attached when there is no photo
     * to show.
     */
    override fun init() {
        if (null == ThisUtils.currentPhoto) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(ThisUtils.currentPhoto)

        //重新拍摄
        findViewById<QMUIAlphaTextView>(R.id.qtv_rephotograph).setOnClickListener {
            try {
                // Recycling and clearing the shared bitmap leaves ThisUtils.currentPhoto null
                // after this screen closes. Any exception here, including a null bitmap hitting
                // the !! operator, is printed, and finish still runs.
                ThisUtils.currentPhoto!!.recycle()
                ThisUtils.currentPhoto = null
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            finish()
        }

        //分享时已保存过图片
        var isSave = false

        //保存图片
        findViewById<QMUIAlphaTextView>(R.id.qtv_save).setOnClickListener {
            if (!isSave) {
                MyPermissionsUtils.requestPermissionsTurn(this, object :
                    MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        // This runs only after the permission is granted, and the activity closes
                        // straight after saving.
                        ImageUtils.saveBitmapJPG(this@PhotoActivity, ThisUtils.currentPhoto)
                        Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }, Permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        //分享图片
        findViewById<QMUIAlphaTextView>(R.id.qtv_share).setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, object :
                MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    isSave = true
                    // The path returned by the save is handed to FileUtils.shareFile, and this
                    // screen stays open.
                    val newImagePath =
                        ImageUtils.saveBitmapJPG(this@PhotoActivity, ThisUtils.currentPhoto)
                    FileUtils.shareFile(this@PhotoActivity, newImagePath)
                }
            }, Permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    override fun getContentViewId() = R.layout.activity_photo

}
