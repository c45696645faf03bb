/*
 * Declares an empty class with no fields, so its instances carry only their type.
 */
package com.privivik.three.board.entity

class StopAudioEvent {
}
