// Stand-in for the MagicShow filter library's FilterTypeHelper (com.zero.magicshow), written from its callers here.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {
    /** A plain thumbnail for each filter: a framework colour of its tint. */
    public static int FilterType2Thumb(MagicFilterType type) {
        switch (type) {
            case WARM: return android.R.color.holo_orange_light;
            case COOL: return android.R.color.holo_blue_light;
            case BLACKWHITE: return android.R.color.black;
            case SEPIA: return android.R.color.holo_orange_dark;
            default: return android.R.color.darker_gray;
        }
    }

    public static String FilterType2Name(MagicFilterType type) {
        switch (type) {
            case WARM: return "暖色";
            case COOL: return "冷色";
            case BLACKWHITE: return "黑白";
            case SEPIA: return "怀旧";
            default: return "原图";
        }
    }
}
