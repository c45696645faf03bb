/*
 * Lets the user write a line of text on the current edit step's picture, choosing its colour and
 * font. The text box, colour list and font list all set the color and typeface fields and then
 * call drawText, which redraws from the step's picture into result. Sure appends result as a new
 * step, or the unchanged picture when no text is typed.
 */
package com.privivik.three.board.activity.picture.edit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.PictureEdit1Adapter
import com.privivik.three.board.adapter.PictureEdit2Adapter
import com.privivik.three.board.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 编辑图片 -> 文字
 *
 */
class WrittenActivity : AdActivity() {
    /**
     * The step's picture; drawText copies it every time, so text is never drawn over earlier text.
     */
    private lateinit var bitmap: Bitmap
    /**
     * Null while the box is empty; otherwise the latest picture with text.
     */
    private var result: Bitmap? = null
    /**
     * 0 until init sets the first colour from ThisUtils.getColors().
     */
    private var color = 0
    private var typeface: Typeface = Typeface.DEFAULT

    override fun init() {
        val currentStep = pictureEditStepOrFinish() ?: return
        // 2号位小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        findViewById<ImageView>(R.id.iv_picture_edit_item).setImageBitmap(bitmap)
        findViewById<EditText>(R.id.et_picture_edit_written).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including clearing the box, redraws the preview.
            override fun afterTextChanged(s: Editable?) = drawText()
        })

        val colors = ThisUtils.getColors()
        color = colors[0]
        val colorAdapter = PictureEdit1Adapter(colors)
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setCheckPosition(position)
            color = colors[position]
            drawText()
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).adapter = colorAdapter

        // "" is the default typeface; the others are the font files under assets/fonts.
        val fonts = arrayListOf("")
        // assets.list may return null, which leaves only the default entry; each name gets the
        // folder prefix so createFromAsset finds it under fonts/.
        assets.list("fonts")?.forEach { fonts.add("fonts/$it") }
        val fontAdapter = PictureEdit2Adapter(fonts)
        fontAdapter.setOnItemClickListener { _, _, position ->
            fontAdapter.setCheckPosition(position)
            // Position 0 is the "" entry, which has no file, so it maps to the default typeface;
            // the other fonts are loaded from their asset on each tap.
            typeface = if (position == 0) Typeface.DEFAULT else Typeface.createFromAsset(assets, fonts[position])
            drawText()
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_font).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_picture_edit_font).adapter = fontAdapter

        // Finishing without RESULT_OK leaves the caller's step unchanged.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            addPictureEditStep(currentStep, result ?: bitmap)
        }
    }

    /**
     * The typed text in one line across the middle of the picture, a tenth of its width high,
     * smaller when the line would be wider than 90% of the picture.
     */
    private fun drawText() {
        val text = findViewById<EditText>(R.id.et_picture_edit_written).text.toString()
        result = if (TextUtils.isEmpty(text)) null else {
            // A mutable copy, so drawing leaves the stored step untouched.
            val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            paint.typeface = typeface
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = out.width / 10f
            val width = paint.measureText(text)
            // Example: a picture 1000 px wide starts at size 100; a line measuring 1200 exceeds
            // 900, so the size becomes 100 * 900 / 1200 = 75.
            if (width > out.width * 0.9f) paint.textSize *= out.width * 0.9f / width
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the glyphs are centred on the middle of the picture.
            Canvas(out).drawText(text, out.width / 2f, out.height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
            out
        }
        findViewById<ImageView>(R.id.iv_picture_edit_item).setImageBitmap(result ?: bitmap)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_written
    }

    override fun isStatusTextBlack() = false
}
