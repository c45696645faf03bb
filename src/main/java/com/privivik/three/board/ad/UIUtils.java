/*
 * Reads screen sizes from the context's display metrics so that ad slots can be sized.
 */
package com.privivik.three.board.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes for ad slots. */
public class UIUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = metrics(context);
        // Pixels divided by density: 1080 px at density 3 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / metrics(context).density;
    }
}
