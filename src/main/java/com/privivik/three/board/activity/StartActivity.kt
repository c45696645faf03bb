/*
 * Entry screen that shows the privacy dialog and then hands off to LauncherActivity.
 */
package com.privivik.three.board.activity

import com.privivik.three.board.R
import com.privivik.three.board.base.BaseActivity
import com.privivik.three.board.view.PrivacyDialog

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {


    override fun init() {
        // When showPrivacy returns false the launcher opens at once; otherwise accepting opens it
        // and declining only closes this screen.
        if (!PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
                    override fun onNegtiveClick() {
                        this@StartActivity.finish()
                    }

                    override fun onPositiveClick() {
                        this@StartActivity.startActivity<LauncherActivity>()
                        finish()
                    }

                })) {
            this@StartActivity.startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }

}
