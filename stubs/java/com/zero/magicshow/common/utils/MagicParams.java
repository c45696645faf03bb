// Stand-in for the MagicShow filter library's MagicParams (com.zero.magicshow), written from its callers here.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
