/*
 * Lets the user draw coloured strokes over the current edit step's picture. init shows the
 * picture, sizes its frame and the GraffitiView to fit once layout has run, and keeps the pen
 * colour matched to the colour list. Sure merges the strokes onto the picture through
 * ImageUtils.combineBitmap and appends the result as a new step.
 */
package com.privivik.three.board.activity.picture.edit

import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.PictureEdit1Adapter
import com.privivik.three.board.util.ImageUtils
import com.privivik.three.board.util.ThisUtils
import com.privivik.three.board.view.GraffitiView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 编辑图片 -> 涂鸦
 *
 */
class GraffitiActivity : AdActivity() {
    override fun init() {
        val currentStep = pictureEditStepOrFinish() ?: return
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        val graffitiView = findViewById<GraffitiView>(R.id.graffiti_picture_edit)
        findViewById<ImageView>(R.id.iv_picture_edit_item).setImageBitmap(bitmap)
        // The picture and the drawing layer get the largest size of the picture's shape that fits.
        val frame = findViewById<FrameLayout>(R.id.fl_picture_edit_item)
        // post waits until the views are laid out, so the parent's size is known; if it is still
        // zero, the frame keeps its layout size.
        frame.post {
            val parent = frame.parent as FrameLayout
            if (parent.width == 0 || parent.height == 0) return@post
            // Example: a 1080x1200 parent and a 2000x1000 picture give min(0.54, 1.2) = 0.54, so
            // the frame becomes 1080x540 and reaches the parent's sides.
            val scale = minOf(parent.width / bitmap.width.toFloat(), parent.height / bitmap.height.toFloat())
            val params = frame.layoutParams
            params.width = (bitmap.width * scale).toInt()
            params.height = (bitmap.height * scale).toInt()
            frame.layoutParams = params
            graffitiView.setGraffitiSize(params.width, params.height)
        }

        val colors = ThisUtils.getColors()
        // The pen starts with the first colour, before any tap on the list.
        graffitiView.setColor(colors[0])
        val adapter = PictureEdit1Adapter(colors)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setCheckPosition(position)
            graffitiView.setColor(colors[position])
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

        // Finishing without RESULT_OK leaves the caller's step unchanged.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // The strokes are stretched from the shown size over the picture's own size.
            addPictureEditStep(currentStep, ImageUtils.combineBitmap(bitmap, graffitiView.getPaintBit()))
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_graffiti
    }

    override fun isStatusTextBlack() = false
}
