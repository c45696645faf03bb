/*
 * Shows a single image from a path passed to show() under the "PATH" key. init() closes the screen
 * at once when the path is null or empty. Otherwise it loads the path into photo_view with Glide
 * and shows the banner.
 */
package com.privivik.three.board.activity

import android.content.Context

import com.bumptech.glide.Glide
import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity

import kotlinx.android.synthetic.main.activity_image.*

import org.jetbrains.anko.startActivity

class ImageActivity : AdActivity() {

    companion object {

        private const val paramsPath = "PATH"
        @JvmStatic
        fun show(context: Context?, path: String) {
            // A null context starts nothing.
            if (context != null) {
                context.startActivity<ImageActivity>(paramsPath to path)
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val path = intent.getStringExtra(paramsPath)
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        Glide.with(this).load(path).into(photo_view)
        showSecondPage_SmallBanner(bannerView)
    }
}
