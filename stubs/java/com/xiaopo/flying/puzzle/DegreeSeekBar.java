// Stand-in for the puzzle library's DegreeSeekBar (com.xiaopo.flying.puzzle), written from its callers here.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A slider over a whole-number range: a touch or drag sets the value from its x position. */
public class DegreeSeekBar extends View {
    private int min = -45, max = 45, current;
    private ScrollingListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentDegrees(int degrees) {
        current = Math.max(min, Math.min(max, degrees));
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        setCurrentDegrees(current);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = getHeight() / 2f, y = getHeight() / 2f, w = getWidth() - 2 * pad;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4);
        canvas.drawLine(pad, y, pad + w, y, paint);
        float x = pad + (max == min ? 0 : w * (current - min) / (max - min));
        paint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, pad / 3, paint);
        paint.setTextSize(pad / 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(current), x, y - pad / 2.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here the value jumps to the finger's x position, while the library's bar moves the value
        // by how far the finger drags.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onScrollStart();
            case MotionEvent.ACTION_MOVE:
                float pad = getHeight() / 2f, w = getWidth() - 2 * pad;
                float f = w <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - pad) / w));
                int v = min + Math.round(f * (max - min));
                if (v != current) {
                    current = v;
                    if (listener != null) listener.onScroll(v);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
