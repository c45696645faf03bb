/*
 * Data-binding id holder; its only constant is _all, with value 0.
 */
package com.privivik.three.board;

public class BR {
  public static final int _all = 0;
}
