// Stand-in for the puzzle library's PuzzleUtils (com.xiaopo.flying.puzzle), written from its callers here.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    /**
     * A straight layout of pieceSize areas (at least one); every type is laid straight. themeId:
     * 0 columns, 1 rows, 2 first area the left half and the rest stacked on the right, 3 first
     * area the top half and the rest side by side below, any other a grid.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        int n = Math.max(1, pieceSize);
        List<RectF> areas = new ArrayList<>();
        if (n > 1 && (themeId == 2 || themeId == 3)) {
            boolean left = themeId == 2;
            areas.add(left ? new RectF(0, 0, .5f, 1) : new RectF(0, 0, 1, .5f));
            float step = 1f / (n - 1);
            for (int i = 0; i < n - 1; i++) {
                areas.add(left ? new RectF(.5f, i * step, 1, (i + 1) * step)
                        : new RectF(i * step, .5f, (i + 1) * step, 1));
            }
        } else {
            int cols = themeId == 0 ? n : themeId == 1 ? 1 : (int) Math.ceil(Math.sqrt(n));
            int rows = (n + cols - 1) / cols;
            for (int i = 0; i < n; i++) {
                int r = i / cols, c = i % cols;
                // the last row shares its width among the areas left
                int inRow = r == rows - 1 ? n - r * cols : cols;
                float w = 1f / inRow;
                areas.add(new RectF(c * w, (float) r / rows, (c + 1) * w, (float) (r + 1) / rows));
            }
        }
        return new StraightPuzzleLayout(areas);
    }
}
