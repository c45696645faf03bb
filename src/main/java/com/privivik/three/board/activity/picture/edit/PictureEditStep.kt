package com.privivik.three.board.activity.picture.edit

import android.app.Activity
import android.graphics.Bitmap

import com.privivik.three.board.util.ThisUtils

/**
 * The step a tool edits, from "currentStep"; without one there is nothing to edit, so the tool
 * closes and this answers null.
 */
internal fun Activity.pictureEditStepOrFinish(): Int? {
    val currentStep = intent.getIntExtra("currentStep", -1)
    if (currentStep == -1) finish()
    return currentStep.takeIf { it != -1 }
}

/**
 * The sure button of a tool: drops the steps undone after currentStep, appends the edited picture
 * and answers RESULT_OK.
 */
internal fun Activity.addPictureEditStep(currentStep: Int, bitmap: Bitmap) {
    // 丢弃当前步骤之后已撤回的记录
    while (ThisUtils.PICTURE_EDIT.size > currentStep + 1) {
        ThisUtils.PICTURE_EDIT.removeLast()
    }
    ThisUtils.PICTURE_EDIT.addLast(bitmap)
    setResult(Activity.RESULT_OK)
    finish()
}
