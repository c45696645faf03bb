/*
 * Holds a title, a typeimg value and an hurl value, all empty strings by default.
 */
package com.privivik.three.board.entity

class VoiceEntity {
    var title: String = ""
    var typeimg:String=""
    var hurl:String=""
}
