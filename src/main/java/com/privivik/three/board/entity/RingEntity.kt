/*
 * Holds one ringtone's title, audio url, singer, image url and duration, plus a visibility flag;
 * every parameter has a default, so callers pass only what they know.
 */
package com.privivik.three.board.entity

class RingEntity {
    var title:String=""
    var audiourl:String=""
    var singer:String=""
    var imgurl:String=""
    /**
     * Duration is stored as text, so no parsing or unit check happens here.
     */
    var duration:String=""
    var isSetVisiable:Boolean=false
    constructor(
        title: String = "",
        audiourl: String = "",
        singer: String = "",
        imgurl: String = "",
        duration: String = "",
        isSetVisiable: Boolean = false
    ) {
        this.title = title
        this.audiourl = audiourl
        this.singer = singer
        this.imgurl = imgurl
        this.duration = duration
        this.isSetVisiable = isSetVisiable
    }

    constructor() : this("", "", "", "", "", false)
}
