/*
 * Holds one url string, which both constructors leave empty unless given.
 */
package com.privivik.three.board.entity

class BizhiInfo {
    var url: String = ""
    constructor(url: String = "") {
        this.url = url
    }

    constructor() : this("")
}
