// Stand-in for the MagicShow filter library's MagicFilterType (com.zero.magicshow), written from its callers here.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, WARM, COOL, BLACKWHITE, SEPIA
}
