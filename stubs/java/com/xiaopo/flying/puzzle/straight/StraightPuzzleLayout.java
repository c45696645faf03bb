// Stand-in for the puzzle library's StraightPuzzleLayout (com.xiaopo.flying.puzzle.straight), written from its callers here.
package com.xiaopo.flying.puzzle.straight;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.List;

/** Areas cut by straight horizontal and vertical lines. */
public class StraightPuzzleLayout extends PuzzleLayout {
    private final List<RectF> areas;

    public StraightPuzzleLayout(List<RectF> areas) {
        this.areas = areas;
    }

    @Override
    public int getAreaCount() {
        return areas.size();
    }

    @Override
    public RectF getArea(int index) {
        return areas.get(index);
    }
}
