/*
 * Empty class with no members and no behaviour of its own.
 */
package com.privivik.three.board;

public class DataBindingTriggerClass {}
