// Stand-in for the host's text length helper: the number of characters.
package com.baidu.tbadk.util;

public class TextLengthUtil {
    public static int getTextLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
