/*
 * Lets the user draw over an image given by path and save the merged picture. The companion show()
 * starts the screen with the path as an extra, and init() reads it back before initView() wires
 * everything up. Glide loads the bitmap once the frame is laid out, the frame is resized to the
 * image's aspect ratio, and graffiti_view gets the same size so strokes line up with the picture.
 * The colour list, eraser button and seek bar set up graffiti_view; the seek bar progress is
 * always the stroke width minus 5. Saving first asks for storage permission, then merges and
 * writes the picture on a background thread.
 */
package com.privivik.three.board.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.GraffitiColorAdapter
import com.privivik.three.board.util.ImageUtils
import com.privivik.three.board.util.MyPermissionsUtils
import com.hjq.permissions.Permission

import kotlinx.android.synthetic.main.activity_fun_graffiti.*

import kotlin.concurrent.thread

import org.jetbrains.anko.startActivity

class GraffitiActivity : AdActivity() {

    /**
     * Filled from the "picturePath" extra in init(); null when the extra is missing.
     */
    private var imagePath: String? = null

    companion object {
        /**
         * Does nothing when context is null; the "picturePath" key must match the one read in
         * init().
         */
        fun show(context: Context?, path: String) {
            context?.apply {
                startActivity<GraffitiActivity>("picturePath" to path)
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_fun_graffiti
    }

    override fun init() {
        topBar.setTitle("涂鸦")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { save() }
        imagePath = intent.getStringExtra("picturePath")
        initView()
        showSecondPage_SmallBanner(bannerView)
    }

    private fun save() {
        MyPermissionsUtils.requestPermissionsTurn(this,
            object : MyPermissionsUtils.HavePermissionListener{
                override fun havePermission() {
                    doSave()
                }
            }, *Permission.Group.STORAGE)
    }

    private fun initView() {
        showLoading("正在加载图片...")
        // Posting defers the work until fl_img is laid out, so its width and height are real
        // values for the ratio maths below.
        fl_img.post {
            Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        hideLoading()
                        val params = fl_img.layoutParams
                        // Fits the image inside the frame while keeping its ratio, e.g. 2000x1000
                        // gives 2.0; a 1080x1500 frame gives 0.72, so width becomes 1080 and
                        // height 1080/2.0 = 540.
                        val scaleImg = resource.width / resource.height.toFloat()
                        if (scaleImg > fl_img.width / fl_img.height.toFloat()) {
                            params.width = fl_img.width
                            params.height = (fl_img.width / scaleImg).toInt()
                        } else {
                            params.width = (fl_img.height * scaleImg).toInt()
                            params.height = fl_img.height
                        }
                        fl_img.layoutParams = params
                        graffiti_view.setGraffitiSize(params.width, params.height)
                        iv_image.setImageBitmap(resource)
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                        showErrorTip(topBar,"图片加载失败！")
                    }
                    // Nothing is released here, so the bitmap stays shown in iv_image.
                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
        }
        /*设置画笔颜色*/
        graffiti_view.setColor(Color.WHITE)
        val adapter = GraffitiColorAdapter(getColors())
        // The colour is changed only when updateCheckPosition returns true for the tapped
        // position.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                graffiti_view.setColor(adapter.getItem(position))
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = adapter
        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected)
            // Progress holds the width minus 5 because the label and the setters add 5 back, e.g.
            // an eraser width of 20 becomes progress 15.
            seek_bar_graffiti.progress = (if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(ContextCompat.getColor(this@GraffitiActivity, R.color.colorPrimary))
                graffiti_view.getEraserWidth()
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.getGraffitiWidth()
            }.toInt() - 5)
        }
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The width is applied only when the thumb is released, and only to whichever mode
            // (eraser or brush) is active.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser()) {
                    graffiti_view.setEraserWidth(seek_bar_graffiti.progress + 5f)
                } else {
                    graffiti_view.setGraffitiWidth(seek_bar_graffiti.progress + 5f)
                }
            }
        })
    }

    /**
     * White and black come first, then the parsed hex list; this order sets the adapter positions.
     */
    private fun getColors(): ArrayList<Int> {
        val colors = ArrayList<Int>()
        colors.add(Color.WHITE)
        colors.add(Color.BLACK)
        val colorStr = arrayOf("#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3", "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548", "#9e9e9e", "#607d8b")
        for (color in colorStr) {
            colors.add(Color.parseColor(color))
        }
        return colors
    }

    fun doSave() {
        // Saving is skipped when nothing has been drawn.
        if (!graffiti_view.isPaint()) {
            showNormalTip(topBar,"未涂鸦，无需保存")
            return
        }
        // The bitmap can only be taken from a BitmapDrawable; a null drawable after a failed load
        // also fails this check.
        if (iv_image.drawable !is BitmapDrawable) {
            showNormalTip(topBar,"图片错误")
            return
        }
        showLoading("正在保存...")
        // Merging and writing run off the main thread; the loading view, toast and finish() go
        // back through runOnUiThread.
        thread {
            val bit = (iv_image.drawable as BitmapDrawable).bitmap
            val newBit = ImageUtils.combineBitmap(bit, graffiti_view.getPaintBit())
            ImageUtils.saveBitmapJPG(this, newBit)
            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }
}
