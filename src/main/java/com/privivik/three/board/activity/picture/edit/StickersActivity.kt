/*
 * Lets the user place stickers on one step of the picture edit history. The step chosen by
 * pictureEditStepOrFinish is loaded into a BeautifyImageView, and a four-column grid lists the
 * icons from ThisUtils.getIcon(). Tapping an icon adds it as a sticker. Confirming hands the step
 * index and the view's composited bitmap to addPictureEditStep, while cancel just finishes.
 */
package com.privivik.three.board.activity.picture.edit

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.StickerAdapter2
import com.privivik.three.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

/**
 * 编辑图片 -> 贴纸
 *
 */
class StickersActivity : AdActivity() {
    override fun init() {
        // A null result ends init early, so nothing below runs without a valid step.
        val currentStep = pictureEditStepOrFinish() ?: return
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])
        val datas = ThisUtils.getIcon()
        val adapter = StickerAdapter2(ThisUtils.getIcon())
        // The tapped position is looked up in datas to pick the icon added to the view.
        adapter.setOnItemClickListener { _, _, position ->
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(datas[position])
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            addPictureEditStep(currentStep, findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun isStatusTextBlack() = false
}
