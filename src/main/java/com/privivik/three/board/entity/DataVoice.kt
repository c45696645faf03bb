/*
 * Wraps a mutable list of VoiceEntity items, starting as an empty ArrayList.
 */
package com.privivik.three.board.entity

import java.util.ArrayList

class DataVoice {
    var list: MutableList<VoiceEntity> = ArrayList()
}
