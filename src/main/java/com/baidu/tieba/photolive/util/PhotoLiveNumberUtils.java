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
     * The floor number shown to readers: floor 1 is the thread itself, so the live's floors count
     * from the next one (floor 5 shows as 4).
     */
    public static int getDisplayFloor(int floor) {
        return floor - 1;
    }
}
