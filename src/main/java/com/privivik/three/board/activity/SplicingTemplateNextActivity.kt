/*
 * Shows a template puzzle screen that arranges two or more image paths into a PuzzleLayout, lets
 * the user rotate, flip and space the pieces, and saves the result as a JPEG. show() packs the
 * paths and the layout type, piece count and theme into the intent, and init() reads them back,
 * builds the layout and configures puzzle_view. The images are then decoded with Glide in a task
 * posted to the view. The save button requests storage permission first, and only then does save()
 * render the view on a worker thread.
 */
package com.privivik.three.board.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privivik.three.board.App
import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.squareup.picasso.Target
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_splicing_template_next.*
import org.jetbrains.anko.startActivity

/**
 * 模板拼图二级页面
 */
class SplicingTemplateNextActivity : AdActivity() {

    /**
     * Set once in init() from the intent and read by loadPhoto(), so init() must assign it before
     * the posted load runs.
     */
    private lateinit var imagePaths: ArrayList<String>
    private var deviceWidth = 0
    private lateinit var puzzleLayout: PuzzleLayout

    private val targets: ArrayList<Target> = ArrayList()

    companion object {
        // Intent extra keys; the other three keys are written as literals in show() and must match
        // the ones read in init().
        private const val paramsPath = "imgs"
        private const val paramsType = "paramsType"

        /**
         * 展示二级页面
         *
         * @param context 上下文
         * @param imgs    图片列表
         * @param type    拼图类型
         * @param pieceSize 图片的数量
         * @param themeId 风格类型
         */
        @JvmStatic
        fun show(context: Context?, imgs: ArrayList<String>, type: Int, pieceSize: Int, themeId: Int) {
            // Nothing happens when context is null, since the safe call skips startActivity.
            context?.startActivity<SplicingTemplateNextActivity>(paramsPath to imgs, "mtype" to type, "piece_size" to pieceSize, "theme_id" to themeId)
        }
    }

    override fun init() {
        topBar.setTitle("模板拼图").setTextColor(Color.WHITE)
        val backButton = topBar.addLeftBackImageButton()
        backButton.setColorFilter(Color.WHITE)
        backButton.setOnClickListener {
            finish()
        }
        topBar.updateBottomSeparatorColor(0)

        val imgList = intent.getStringArrayListExtra(paramsPath)
        // Fewer than two paths, or a missing extra, ends the screen; the return keeps init() from
        // reaching the layout setup with imagePaths unassigned.
        if (imgList == null || imgList.size < 2) {
            finish()
            return
        } else {
            imagePaths = imgList
        }

        deviceWidth = resources.displayMetrics.widthPixels
        // Each missing extra reads as 0, so the layout is picked only from the type, piece count
        // and theme passed to show().
        puzzleLayout = PuzzleUtils.getPuzzleLayout(
                intent.getIntExtra("mtype", 0),
                intent.getIntExtra("piece_size", 0),
                intent.getIntExtra("theme_id", 0)
        )
        initView()
        topBar.addRightImageButton(R.mipmap.ic_picture_editor_save, R.id.top_bar_right_image).setOnClickListener {
            getPermission()
        }
        showSecondPage_SmallBanner(bannerView)
    }

    private fun initView() {
        puzzle_view.puzzleLayout = puzzleLayout
        puzzle_view.setTouchEnable(true)
        puzzle_view.setNeedDrawLine(false)
        puzzle_view.setNeedDrawOuterLine(false)
        puzzle_view.lineSize = 4              //图片之间的间距
        puzzle_view.setLineColor(Color.BLACK)            //图片之间的间距颜色
        puzzle_view.setSelectedLineColor(Color.BLACK)  //边框颜色
        puzzle_view.setHandleBarColor(Color.BLACK)
        puzzle_view.setAnimateDuration(300)
        puzzle_view.setOnPieceSelectedListener { puzzlePiece, nextState ->
        }

        // Only straight layouts get the extra padding around each piece.
        if (puzzleLayout is StraightPuzzleLayout) {
            puzzle_view.setPiecePadding(10f)
        }
        // Posting queues loadPhoto() on the UI thread to run after init() returns, rather than
        // during view setup.
        puzzle_view.post(Runnable {
            loadPhoto()
        })
        // The seek bar starts at the line size set above (4) within 0..30, and each scroll step
        // writes its value straight back to lineSize.
        degree_seek_bar.setCurrentDegrees(puzzle_view.lineSize)//图片之间的间距
        degree_seek_bar.setDegreeRange(0, 30)     //图片之间的间距范围
        degree_seek_bar.setScrollingListener(object : DegreeSeekBar.ScrollingListener {
            override fun onScroll(currentDegrees: Int) {
                puzzle_view.lineSize = currentDegrees //图片之间的间距
            }

            override fun onScrollStart() {

            }

            override fun onScrollEnd() {

            }
        })
    }

    private fun loadPhoto() {
        val pieces = ArrayList<Bitmap>()
        // Loads no more images than the layout has areas: with 6 paths and 4 areas only the first
        // 4 are loaded.
        val mSize = if (imagePaths.size > puzzleLayout.areaCount) {
            puzzleLayout.areaCount
        } else {
            imagePaths.size
        }
        for (i in 0 until mSize) {
            Glide.with(mActivity).asBitmap().load(imagePaths[i]).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // Bitmaps arrive in completion order, not path order, and nothing is added to the
                // view until the last requested load has succeeded.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    pieces.add(resource)
                    if (pieces.size == mSize) {
                        // With fewer images than areas the bitmaps are repeated round-robin: 3
                        // images and 5 areas add pieces 0, 1, 2, 0, 1. Equal or larger counts add
                        // the loaded list as it is.
                        if (imagePaths.size < puzzleLayout.areaCount) {
                            for (i in 0 until puzzleLayout.areaCount) {
                                puzzle_view.addPiece(pieces[i % mSize])
                            }
                        } else {
                            puzzle_view.addPieces(pieces)
                        }
                    }
                }
            })
        }
    }

    fun onItemBtnClick(v: View) {
        // Dispatches by comparing the clicked view with the toolbar buttons; each rotate click
        // turns by a fixed 90 degrees.
        if (v == btn_rotate) {
            puzzle_view.rotate(90f)
        } else if (v == btn_flip_horizontal) {
            puzzle_view.flipHorizontally()
        } else if (v == btn_flip_vertical) {
            puzzle_view.flipVertically()
        } else if (v == btn_border) {
            puzzle_view.isNeedDrawLine = !puzzle_view.isNeedDrawLine
            // The spacing slider is only visible while lines are drawn; INVISIBLE keeps its space
            // in the layout.
            degree_seek_bar.visibility = if (puzzle_view.isNeedDrawLine) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    private fun getPermission() {
        XXPermissions.with(mActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    // Only the granted callback is handled here. save() runs when every requested
                    // permission was granted; otherwise a toast reports that storage is
                    // unavailable.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            save()
                        } else {
                            Toast.makeText(this@SplicingTemplateNextActivity, "无法访问本地存储！", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * bitmap and os are locals captured by the worker thread so that its finally block can close
     * the stream. The outer catch covers only the work before the thread starts, because failures
     * inside the thread are caught there.
     */
    private fun save() {
        var bitmap: Bitmap? = null
        var os: FileOutputStream? = null
        try {
            puzzle_view.clearHandling()
            puzzle_view.invalidate()

            showLoading("")
            Thread {
                try {
                    // The snapshot matches the view's current on-screen size and is drawn into a
                    // full-colour ARGB_8888 bitmap.
                    bitmap = Bitmap.createBitmap(puzzle_view.width, puzzle_view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap!!)
                    puzzle_view.draw(canvas)
                    val dirs = App.getContext().imgPath
                    val file = File(dirs, ImageUtils.getJpgName())
                    os = FileOutputStream(file)
                    // Written as JPEG at quality 100; the bitmap is recycled right after, so it
                    // must not be used past this point.
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
                    bitmap!!.recycle()
                    //下面这行代码用于刷新系统相册
                    ImageUtils.refreshSystemAlbum(this@SplicingTemplateNextActivity, file.absolutePath)
                    // UI work goes back to the main thread, and finish() closes the screen only
                    // after a successful save.
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存失败！", Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // The stream is opened on this thread, so it is closed here once the save is done.
                    try {
                        os?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
        }
    }
}
