/*
 * Fragment that inflates the fragment_blank layout through getLayoutId and sets up no widgets in
 * initKotlinWidget.
 */
package com.privivik.three.board.fragment

import com.privivik.three.board.R
import com.privivik.three.board.base.BaseFragment

class BlankFragment : BaseFragment() {
    override fun getLayoutId(): Int {
       return R.layout.fragment_blank
    }

    override fun initKotlinWidget() {

    }
}
