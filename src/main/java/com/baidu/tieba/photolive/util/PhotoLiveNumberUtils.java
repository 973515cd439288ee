/*
 * Static helpers: one turns text into an int through NumberParser, with 0 as the fallback, and one
 * maps a floor to the number shown.
 */
package com.baidu.tieba.photolive.util;

import com.baidu.adp.lib.parse.NumberParser;

/**
 * Number helpers for the live pages.
 */
public class PhotoLiveNumberUtils {
    /**
     * Text that does not parse as a number gives 0.
     */
    public static int toInt(String text) {
        return NumberParser.toInt(text, 0);
    }

    /**
     * The floor number shown to readers: the floor as it is, the same on every page.
     */
    public static int getDisplayFloor(int floor) {
        // Example: floor 7 is displayed as 7.
        return floor;
    }
}
