// Stand-in for the puzzle library's PuzzleLayout (com.xiaopo.flying.puzzle), written from its callers here.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

/** A collage layout: areas given as fractions (0..1) of the view. */
public abstract class PuzzleLayout {
    public abstract int getAreaCount();

    public abstract RectF getArea(int index);
}
