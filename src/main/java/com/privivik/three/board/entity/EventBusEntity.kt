/*
 * Carries an integer result code and a file path, defaulting to 0 and an empty string.
 */
package com.privivik.three.board.entity

class EventBusEntity {
    var resultCode: Int = 0
    var filePath: String = ""

    constructor(resultCode: Int = 0, filePath: String = "") {
        this.resultCode = resultCode
        this.filePath = filePath
    }

    constructor() : this(0, "")
}
