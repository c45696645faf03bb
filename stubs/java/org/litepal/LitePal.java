// Stand-in for LitePal (org.litepal.LitePal): only initialize, which the app calls at start.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    /** Keeps the application context for later database use. */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
