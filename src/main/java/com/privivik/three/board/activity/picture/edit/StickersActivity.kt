package com.privivik.three.board.activity.picture.edit

import android.app.Activity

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
        // -1 means no step was passed, so there is nothing to edit.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])
        // Clicks index into datas, but the adapter gets its own getIcon() list. The two lists must
        // match in order.
        val datas = ThisUtils.getIcon()
        val adapter = StickerAdapter2(ThisUtils.getIcon())
        adapter.setOnItemClickListener { _, _, position ->
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(datas[position])
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = adapter

        // Finishing without RESULT_OK leaves the caller's step unchanged.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            // 丢弃当前步骤之后已撤回的记录
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // With 5 entries and currentStep 2, size is 3 and the loop removes 2 entries. The
                // new bitmap then lands at index 3.
                val size = ThisUtils.PICTURE_EDIT.size - currentStep
                for (i in 1 until size) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            ThisUtils.PICTURE_EDIT.addLast(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun isStatusTextBlack() = false
}
