/*
 * Callback interface that reports a click by the clicked item's position.
 */
package com.privivik.three.board.entity

interface MoreListener {
    fun click(position: Int)
}
