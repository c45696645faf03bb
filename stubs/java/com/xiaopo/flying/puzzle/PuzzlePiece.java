// Stand-in for the puzzle library's PuzzlePiece (com.xiaopo.flying.puzzle), written from its callers here.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One picture of a collage with the rotations and flips applied to it. */
public class PuzzlePiece {
    final Bitmap bitmap;
    final Matrix ops = new Matrix();

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Picture turned by its ops, scaled to cover dst and centred on it. */
    Matrix matrixFor(RectF dst) {
        Matrix m = new Matrix();
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postConcat(ops);
        RectF b = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(b);
        float s = Math.max(dst.width() / b.width(), dst.height() / b.height());
        m.postScale(s, s);
        m.postTranslate(dst.centerX(), dst.centerY());
        return m;
    }
}
