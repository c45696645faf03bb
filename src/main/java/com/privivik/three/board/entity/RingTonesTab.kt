/*
 * Pairs a required tab title with an optional tag that defaults to empty.
 */
package com.privivik.three.board.entity

class RingTonesTab {
  var title:String = ""
  var tag:String= ""
  constructor(
      title: String,
      tag: String = "",
  ) {
    this.title = title
    this.tag = tag
  }

}
