// Stand-in for the puzzle library's PuzzleView (com.xiaopo.flying.puzzle), written from its callers here.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays pieces into the areas of a PuzzleLayout in order, each cropped to cover its area. With
 * lines on, lines of lineSize in lineColor run between the areas as spacing. A touch selects
 * a piece (the first one is selected until then); rotate and flips act on the selected piece.
 */
public class PuzzleView extends View {
    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean touchEnable = true, needDrawLine, needDrawOuterLine, handling;
    private int lineSize = 4, lineColor = Color.WHITE, selectedLineColor = Color.BLACK, handleBarColor = Color.BLACK;
    private int animateDuration;
    private float piecePadding;
    private int selected;
    private OnPieceSelectedListener onPieceSelectedListener;

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
        invalidate();
    }

    /** Kept for callers: changes are drawn at once, not animated. */
    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap b : bitmaps) pieces.add(new PuzzlePiece(b));
        invalidate();
    }

    public void rotate(float degrees) {
        PuzzlePiece p = selectedPiece();
        if (p != null) p.ops.postRotate(degrees);
        invalidate();
    }

    public void flipHorizontally() {
        PuzzlePiece p = selectedPiece();
        if (p != null) p.ops.postScale(-1, 1);
        invalidate();
    }

    public void flipVertically() {
        PuzzlePiece p = selectedPiece();
        if (p != null) p.ops.postScale(1, -1);
        invalidate();
    }

    /** Hides the selection frame (the selection itself stays). */
    public void clearHandling() {
        handling = false;
        invalidate();
    }

    private PuzzlePiece selectedPiece() {
        return selected < shown() ? pieces.get(selected) : null;
    }

    private int shown() {
        return puzzleLayout == null ? 0 : Math.min(pieces.size(), puzzleLayout.getAreaCount());
    }

    private RectF areaRect(int i) {
        RectF a = puzzleLayout.getArea(i);
        return new RectF(a.left * getWidth(), a.top * getHeight(), a.right * getWidth(), a.bottom * getHeight());
    }

    private float inset(float fraction) {
        boolean outer = fraction <= 0f || fraction >= 1f;
        return piecePadding + (outer ? (needDrawOuterLine ? lineSize : 0) : (needDrawLine ? lineSize / 2f : 0));
    }

    private RectF pieceRect(int i) {
        RectF a = puzzleLayout.getArea(i), r = areaRect(i);
        return new RectF(r.left + inset(a.left), r.top + inset(a.top), r.right - inset(a.right), r.bottom - inset(a.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) return;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown(); i++) {
            RectF r = pieceRect(i);
            canvas.save();
            canvas.clipRect(r);
            canvas.drawBitmap(pieces.get(i).bitmap, pieces.get(i).matrixFor(r), paint);
            canvas.restore();
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineSize);
        if (needDrawLine) {
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                RectF a = puzzleLayout.getArea(i), r = areaRect(i);
                if (a.left > 0f) canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
                if (a.top > 0f) canvas.drawLine(r.left, r.top, r.right, r.top, paint);
            }
        }
        if (needDrawOuterLine) {
            paint.setStyle(Paint.Style.STROKE);
            float h = lineSize / 2f;
            canvas.drawRect(h, h, getWidth() - h, getHeight() - h, paint);
        }
        if (handling && selectedPiece() != null) {
            RectF r = pieceRect(selected);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(selectedLineColor);
            canvas.drawRect(r, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleBarColor);
            float s = 8;
            canvas.drawRect(r.centerX() - s, r.top - s / 2, r.centerX() + s, r.top + s / 2, paint);
            canvas.drawRect(r.centerX() - s, r.bottom - s / 2, r.centerX() + s, r.bottom + s / 2, paint);
            canvas.drawRect(r.left - s / 2, r.centerY() - s, r.left + s / 2, r.centerY() + s, paint);
            canvas.drawRect(r.right - s / 2, r.centerY() - s, r.right + s / 2, r.centerY() + s, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub a touch only selects the piece under it. The library's PuzzleView also lets
        // a drag or pinch move and zoom a piece inside its area, and lets the lines between areas
        // be dragged; none of that happens here.
        if (!touchEnable || puzzleLayout == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < shown(); i++) {
                if (areaRect(i).contains(event.getX(), event.getY())) {
                    selected = i;
                    handling = true;
                    if (onPieceSelectedListener != null) onPieceSelectedListener.onPieceSelected(pieces.get(i), i);
                    invalidate();
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
