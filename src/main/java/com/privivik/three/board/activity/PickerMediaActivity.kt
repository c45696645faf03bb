/*
 * Lets the user pick pictures, videos or audio from local storage in a four-column grid and
 * returns the chosen MediaModel list to the caller. init reads a PickerMediaParameter, using a
 * default one when none is passed, and builds the adapter with any preselected models. It then
 * requests MANAGE_EXTERNAL_STORAGE. Granting leads to loadData, which picks a MediaUtils loader by
 * type, and each loader's callback fills the adapter and calls isEmpty. Denial shows an empty view
 * whose button opens system settings, and turnSystemPermissionBack retries loading once access is
 * granted. The confirm button runs nextStep, which checks the selection count before returning a
 * result.
 */
package com.privivik.three.board.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privivik.three.board.R
import com.privivik.three.board.ad.AdActivity
import com.privivik.three.board.adapter.PickerMediaAdapter
import com.privivik.three.board.entity.MediaModel
import com.privivik.three.board.entity.PickerMediaParameter
import com.privivik.three.board.util.MediaUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 选择媒体，视频、音频、图片
 *
 */
class PickerMediaActivity : AdActivity() {

    /**
     * type chooses both the loader and the title, max caps selection inside the adapter, and min
     * is checked only in nextStep.
     */
    private lateinit var pickerMediaParameter: PickerMediaParameter

    //标题
    private lateinit var title: String

    /**
     * Starts with an empty list; loaded media replaces it through setNewInstance. The title field
     * above is set in init before any permission callback, so noPermission and isEmpty can use it.
     */
    private lateinit var adapter: PickerMediaAdapter

    override fun init() {
        //导航栏
        //关闭
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        //确定
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton(
            "确定",
            R.id.qmui_dialog_edit_right_icon
        )
            .setOnClickListener { nextStep() }


        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        //获取参数
        pickerMediaParameter = intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA) ?: PickerMediaParameter()

        //标题
        title = when (pickerMediaParameter.type) {
            // Any type other than picture or video is treated as audio, matching the fallback in
            // loadData.
            PickerMediaParameter.TYPE_PICTURE -> "图片"
            PickerMediaParameter.TYPE_VIDEO -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("选择$title")

        //获取媒体，也就是他前面已经有选择的模型
        val models: ArrayList<MediaModel>? =
            intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA)
        // Earlier selections passed under PICKER_MEDIA_DATA reach the adapter only when the list
        // is non-empty; a null or empty list uses the two-argument constructor.
        adapter = if (!models.isNullOrEmpty()) {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max, models)
        } else {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max)
        }
        //通知监听
        adapter.setListener(object : PickerMediaAdapter.Listener {
            // The adapter calls this when a pick would exceed max. For example, max 9 on the
            // picture type yields a tip built from 9, the measure word 张 and the title; other
            // types use 个.
            override fun maxPickerPrompt() {
                showNormalTip(
                    findViewById(R.id.topBar),
                    "最多${pickerMediaParameter.max}${if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"}$title"
                )
            }
        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).layoutManager =
            GridLayoutManager(this, 4)
        // The cast below assumes the RecyclerView's animator is a SimpleItemAnimator. Turning off
        // change animations stops rebound items, such as a toggled check, from cross-fading.
        findViewById<RecyclerView>(R.id.recycler_picker_media).adapter = adapter
        //关闭刷新动画
        (findViewById<RecyclerView>(R.id.recycler_picker_media).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false


        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                // A partial grant (all false) is handled the same way as a denial.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        loadData()
                    } else {
                        noPermission()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    noPermission()
                }
            })
    }

    //没有权限
    private fun noPermission() {
        findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
            false, "未授予访问存储权限，无法访问本地$title！", "",
            "去授权"
        ) {
            // Opens the system permission page; the return from it is handled in
            // turnSystemPermissionBack.
            XXPermissions.startPermissionActivity(
                this, Permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

    //通过系统设置返回时
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        // Reloads only when access was actually granted, showing a loading state first. Otherwise
        // the no-permission view stays.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(true, "正在加载...", null, null, null)
            loadData()
        }
    }


    private fun loadData() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> loadPic()
            PickerMediaParameter.TYPE_VIDEO -> loadVideo()
            else -> loadAudio()
        }
    }

    //加载图片
    private fun loadPic() {
        MediaUtils.loadPictures(
            this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(pictures: ArrayList<MediaModel>) {
                    adapter.setNewInstance(pictures)
                    isEmpty()
                }
            }
        )
    }

    //加载视频
    private fun loadVideo() {
        MediaUtils.loadVideos(
            this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(videos: ArrayList<MediaModel>) {
                    adapter.setNewInstance(videos)
                    isEmpty()
                }
            }
        )
    }

    //加载音频
    private fun loadAudio() {
        MediaUtils.loadAudios(
            this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(audios: ArrayList<MediaModel>) {
                    adapter.setNewInstance(audios)
                    isEmpty()
                }
            })
    }


    //加载完之后检查是否为空
    private fun isEmpty() {
        // The grid is made visible only here. In the empty case it is left as it was, and only the
        // empty view changes.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
                false,
                "暂无$title", null, null, null
            )
        }
    }


    //下一步
    private fun nextStep() {
        // Checks run in order: nothing selected, then fewer than min. For example, min 2 with one
        // item checked shows the "at least" tip and keeps the picker open.
        if (adapter.getCheckModels().isEmpty()) {
            showNormalTip(findViewById(R.id.topBar), "请选择$title")
            return
        }
        if (adapter.getCheckModels().size < pickerMediaParameter.min) {
            showNormalTip(
                findViewById(R.id.topBar),
                "最少${pickerMediaParameter.min}${if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"}$title"
            )
            return
        }
        val intent = Intent()
        // The selected list is returned under the same PICKER_MEDIA key used for the options. The
        // caller must check PickerMediaParameter.RESULT_OK.
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, adapter.getCheckModels())
        setResult(PickerMediaParameter.RESULT_OK, intent)
        finish()
    }
    override fun getContentViewId() = R.layout.activity_picker_media

}
