/*
 * Holds a nullable DataVoice that stays null until assigned, so readers must null-check it.
 */
package com.privivik.three.board.entity

class SingleVoice {
    var data: DataVoice? = null
}
