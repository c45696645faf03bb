/*
 * Lets the user put the current edit step's picture inside a board frame. init reads the step from
 * PICTURE_EDIT, shows it, and lists the boards from ThisUtils.getIcon(). A tap frames the step's
 * original picture, and sure appends the latest framed result as a new step through
 * addPictureEditStep.
 */
package com.privivik.three.board.activity.picture.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.PictureEdit3Adapter
import com.privivik.three.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 编辑图片 -> 背景
 *
 */
class BackgroundActivity : AdActivity() {
    override fun init() {
        val currentStep = pictureEditStepOrFinish() ?: return
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        // result starts as the unframed picture, so sure without a tap adds the same picture again
        // as a new step.
        var result = bitmap
        findViewById<ImageView>(R.id.iv_picture_edit_item).setImageBitmap(bitmap)
        val datas = ThisUtils.getIcon()
        val adapter = PictureEdit3Adapter(datas)
        adapter.setOnItemClickListener { _, _, position ->
            result = frame(bitmap, datas[position])
            findViewById<ImageView>(R.id.iv_picture_edit_item).setImageBitmap(result)
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

        // Finishing without RESULT_OK leaves the caller's step unchanged.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            addPictureEditStep(currentStep, result)
        }
    }

    /**
     * The board picture stretched over the picture's size, with the picture shrunk inside it by a
     * border of a twelfth of its shorter side.
     */
    private fun frame(bitmap: Bitmap, board: Int): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // With no source rect, the whole board is scaled to the output size whatever its own
        // aspect.
        canvas.drawBitmap(BitmapFactory.decodeResource(resources, board), null, Rect(0, 0, out.width, out.height), null)
        // Integer division: a 1200x900 picture gives 900 / 12 = 75, so the picture is drawn into
        // (75, 75)–(1125, 825) over the full-size board.
        val border = minOf(out.width, out.height) / 12
        canvas.drawBitmap(bitmap, null, Rect(border, border, out.width - border, out.height - border), null)
        return out
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_background
    }

    override fun isStatusTextBlack() = false
}
