// Stand-in for BeautifyLib's BeautifyImageView (com.yyx.beautifylib), not on Maven Central: shows a
// picture, takes stickers and gives the picture with them drawn in.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BeautifyImageView extends ImageView {
    private Bitmap current;
    private int stickers;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        stickers = 0;
        setImageBitmap(current);
    }

    /** Draws the sticker a quarter of the picture's width wide, each next one further down and right. */
    public void addSticker(int resId) {
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), resId);
        if (current == null || sticker == null) return;
        int w = current.getWidth() / 4, h = w * sticker.getHeight() / sticker.getWidth();
        int step = current.getWidth() / 16;
        int left = (current.getWidth() - w) / 2 + (stickers % 4) * step;
        int top = (current.getHeight() - h) / 2 + (stickers % 4) * step;
        new Canvas(current).drawBitmap(sticker, null, new Rect(left, top, left + w, top + h), null);
        stickers++;
        setImageBitmap(current);
        invalidate();
    }

    /** A copy of the picture with the stickers drawn in. */
    public Bitmap getCurrentBitmap() {
        return current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
    }
}
