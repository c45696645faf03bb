/*
 * Runs a multi-step image editor whose history lives in the shared list ThisUtils.PICTURE_EDIT.
 * Index 0 holds the bitmap loaded from the "path" extra, and currentStep points at the entry on
 * screen. Tool buttons launch an editor activity with currentStep, and on RESULT_OK the view jumps
 * to the list's last entry. Undo and redo only move currentStep within the list. Saving or
 * confirming scales the current step back to the source file's size and writes it as JPG, either
 * to storage or as a "path" result when "isSplicing" is set.
 */
package com.privivik.three.board.activity.picture.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.util.ImageUtils
import com.privivik.three.board.util.ThisUtils
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 图片编辑
 *
 */
class PictureEditActivity : AdActivity() {
    /**
     * Index into ThisUtils.PICTURE_EDIT of the bitmap on screen; 0 is the unedited original, which
     * save() treats as no change.
     */
    private var currentStep = 0
    private lateinit var imagePath: String

    // 编辑页返回后显示最新的一步
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A successful editor is taken to have appended to the shared list, so the newest entry
        // becomes current; a cancelled editor leaves currentStep unchanged.
        if (it.resultCode == RESULT_OK && ThisUtils.PICTURE_EDIT.isNotEmpty()) {
            currentStep = ThisUtils.PICTURE_EDIT.size - 1
            findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    override fun init() {
        val path = intent.getStringExtra("path")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        imagePath = path
        // Clears history from any earlier session so that index 0 is this image.
        ThisUtils.PICTURE_EDIT.clear()
        showLoading("")
        // Decoding runs off the main thread; both views are filled on the UI thread, and the lower
        // one keeps the original for the compare button.
        object : Thread() {
            override fun run() {
                ThisUtils.PICTURE_EDIT.addLast(PhotoUtils.getBitmap(imagePath))
                runOnUiThread {
                    hideLoading()
                    findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                    findViewById<ImageView>(R.id.iv_picture_edit1).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                }
            }
        }.start()

        // Splicing mode shows a confirm button that returns a file path; otherwise the save button
        // is shown, and the type extra 1 to 4 triggers the matching tool button at once.
        if (intent.getBooleanExtra("isSplicing", false)) {
            findViewById<TextView>(R.id.tv_picture_edit_sure).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_picture_edit_sure).setOnClickListener {
                sure()
            }
        } else {
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save).visibility = View.VISIBLE
            when (intent.getIntExtra("type", 0)) {
                1 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1).callOnClick()
                2 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2).callOnClick()
                3 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3).callOnClick()
                4 -> findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit4).callOnClick()
            }
        }
        // 对比
        contrast()
        
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))
    }

    /**
     * 按住，展示原图；松手，展示编辑过后的图
     */
    private fun contrast() {
        // Hiding the top view exposes iv_picture_edit1 underneath, which init filled with the
        // original; returning true consumes the down event so the up event is delivered here too.
        findViewById<View>(R.id.ib_picture_edit_contrast).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.GONE
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.VISIBLE
                }
            }
            true
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }

    fun imageBtnClick(view: View) {
        // Compares the clicked view by identity with each button found by id.
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish) -> finish()
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_back) -> editBack()
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_reback) -> editRedo()
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save) -> showVideoAd()
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1) -> doEdit(GraffitiActivity::class.java)
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2) -> doEdit(WrittenActivity::class.java)
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3) -> doEdit(BackgroundActivity::class.java)
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit4) -> doEdit(StickersActivity::class.java)
        }
    }

    /**
     * 激励视频广告回调
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()

        // Posting defers the save to a later pass of the UI queue instead of running it inside the
        // ad callback.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish).post {
            save()
        }
    }

    /**
     * 撤回操作
     */
    private fun editBack() {
        // Stops at the original, so the index never goes below 0.
        if (currentStep <= 0) return
        currentStep--
        findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
    }

    /**
     * 重做操作
     */
    private fun editRedo() {
        if (ThisUtils.PICTURE_EDIT.isEmpty()) return
        // Redo only advances to entries that still exist after an undo; at the newest entry it
        // does nothing.
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            currentStep++
            findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    /**
     * 保存图片
     */
    private fun save() {
        // currentStep 0 means the original is showing, so nothing is written; either way the
        // shared history is cleared before finishing.
        if (currentStep != 0) {
            showLoading("")
            object : Thread() {
                override fun run() {
                    ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@PictureEditActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                        ThisUtils.PICTURE_EDIT.clear()
                        finish()
                    }
                }
            }.start()
        } else {
            Toast.makeText(this, "没有做任何改变，无需保存！", Toast.LENGTH_SHORT).show()
            ThisUtils.PICTURE_EDIT.clear()
            finish()
        }
    }

    /**
     * 将图片路径作为结果返回
     */
    private fun sure() {
        showLoading("")
        object : Thread() {
            override fun run() {
                // The saved file's path is put on this activity's own intent and sent back as the
                // RESULT_OK data.
                val path = ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
                runOnUiThread {
                    hideLoading()
                    intent.putExtra("path", path)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }.start()
    }

    // 获取编辑的图片
    fun getBitmap(): Bitmap {
        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        // Entries may be smaller than the source file, so the step is scaled to the original size:
        // a 540x960 entry with a 1080x1920 source gives a scale of 2.0 by 2.0 and a 1080x1920
        // result with filtering on.
        val imageSizes = ImageUtils.getImageSize(imagePath)
        val matrix = Matrix()
        matrix.postScale(
            imageSizes[0] / bitmap.width.toFloat(),
            imageSizes[1] / bitmap.height.toFloat()
        )
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    private fun doEdit(clazz: Class<*>) {
        val intent = Intent(this, clazz)
        // The editor gets the index of the step on screen, so after an undo it edits that step
        // rather than the newest one.
        intent.putExtra("currentStep", currentStep)
        editLauncher.launch(intent)
    }

}
