/*
 * Lets the user draw by touch: each gesture becomes a smoothed Path in the coordinates of an
 * offscreen bitmap, is drawn into that bitmap through paintCanvas, and onDraw stretches the bitmap
 * over the view. The bitmap comes from setGraffitiSize or from the first size change, and touches
 * are refused until it exists.
 */
package com.privivik.three.board.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent layer drawn on by touch. Strokes go into a bitmap of the size set by
 * setGraffitiSize; the eraser clears what was drawn.
 */
public class GraffitiView extends View {
    /**
     * Each setGraffitiSize replaces this with an empty bitmap.
     */
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path path = new Path();
    private int color = Color.WHITE;
    private boolean eraser;
    private float graffitiWidth = 10f;
    private float eraserWidth = 30f;
    /**
     * Set by any colour draw and cleared only by setGraffitiSize, so erasing leaves it true even
     * if every stroke is rubbed out.
     */
    private boolean painted;
    /**
     * Previous layer point, which is the control point of the next curve.
     */
    private float lastX, lastY;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * A new empty drawing layer of this size; earlier strokes are dropped.
     */
    public void setGraffitiSize(int width, int height) {
        // Bitmap.createBitmap throws for a zero or negative size, so such calls are ignored and
        // the old layer stays.
        if (width <= 0 || height <= 0) return;
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        paintCanvas = new Canvas(paintBit);
        painted = false;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraser() {
        return eraser;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    /**
     * True once a stroke of colour has been drawn on the current layer.
     */
    public boolean isPaint() {
        return painted;
    }

    /**
     * The drawing layer: strokes on a transparent ground.
     */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change makes a layer; later resizes keep the bitmap, and touch
        // mapping and onDraw scale it.
        if (paintBit == null) setGraffitiSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN stops the rest of that gesture from arriving; the size
        // checks also prevent dividing by zero below.
        if (paintBit == null || getWidth() == 0 || getHeight() == 0) return false;
        // Touch points are mapped onto the layer, which may differ in size from the view.
        float x = event.getX() * paintBit.getWidth() / getWidth();
        // For example, a 1440-high view over a 480-high layer maps y 720 to 240.
        float y = event.getY() * paintBit.getHeight() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                // A tap alone still leaves a dot.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the previous and current points, with the previous
                // point as control; (100,50) then (120,50) ends the curve at (110,50).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        // Each event redraws the whole gesture path so far, not only the newest piece.
        drawPath();
        // Up and cancel clear the finished path for the next gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            path.reset();
        }
        invalidate();
        return true;
    }

    private void drawPath() {
        if (eraser) {
            // CLEAR makes covered pixels fully transparent, so erasing uncovers whatever is behind
            // the view instead of painting over it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserWidth);
        } else {
            paint.setXfermode(null);
            paint.setColor(color);
            paint.setStrokeWidth(graffitiWidth);
            painted = true;
        }
        paintCanvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            // With a null source rect, the whole bitmap is stretched to the view, matching how
            // touches are scaled.
            canvas.drawBitmap(paintBit, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
