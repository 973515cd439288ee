/*
 * Shortens rich text so it fits a given number of lines, ending cut text with " ...".
 * truncateRichText walks the data list, keeps only text entries and asks computeTruncateIndex
 * where to cut each one. computeTruncateIndex parses the text into emotion and plain units and
 * adds up their widths until the text plus the width of " ..." would reach the line budget. The
 * optional stripping of leading whitespace goes both to the measurement and to the cut, so both
 * skip the same characters, and it applies only to the first kept entry.
 */
package com.baidu.tieba.photolive.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.imageManager.TbFaceManager;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tieba.im.chat.FaceTextParser;

import java.util.Iterator;
import java.util.List;

public class RichTextTruncator {
    /**
     * Drops every entry that is null or not of type 1. Each remaining entry is cut where
     * computeTruncateIndex says and gets " ..." appended when cut. Only the first kept entry can
     * lose its leading whitespace.
     */
    public static void truncateRichText(Context context, TbRichText richText, int contentWidth, int maxLine, int textSize, int emotionWidth, boolean removeTopSpace) {
        if (richText != null && richText.getDataList() != null) {
            Iterator<TbRichTextData> it = richText.getDataList().iterator();
            while (it.hasNext()) {
                TbRichTextData data = it.next();
                if (data == null || data.getType() != TbRichTextData.TYPE_TEXT) {
                    it.remove();
                } else {
                    int index = computeTruncateIndex(context, data, contentWidth, maxLine, textSize, emotionWidth, removeTopSpace);
                    SpannableStringBuilder span = data.getSpannableString();
                    int start = 0;
                    if (removeTopSpace) {
                        start = getLeadingWhitespaceCount(span);
                        // Cleared after the first kept entry, so later entries keep their leading
                        // whitespace.
                        removeTopSpace = false;
                    }
                    // An index of 0 means the text fits. Such an entry is still rewritten when it
                    // has leading whitespace to strip: it keeps its full length and gets no " ...".
                    if ((index > 0 && index < span.length()) || start > 0) {
                        if (index <= 0 || index >= span.length()) {
                            index = span.length();
                        }
                        // For example, "  hello world" with index 0 and start 2 becomes "hello
                        // world" with no " ...". With index 8 it becomes "hello " followed by "
                        // ...".
                        SpannableStringBuilder newSpan = (SpannableStringBuilder) span.subSequence(start, index);
                        if (index < span.length()) {
                            newSpan.append(" ...");
                        }
                        data.setSpannableString(newSpan);
                    }
                }
            }
        }
    }

    // Returns the index at which the text has to be cut so that it fits maxLine lines
    // together with a trailing " ...", or 0 if no cut is needed.
    private static int computeTruncateIndex(Context context, TbRichTextData data, int contentWidth, int maxLine, int textSize, int emotionWidth, boolean removeTopSpace) {
        int index = 0;
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        // The line budget is all lines laid end to end minus a fixed margin from resources. For
        // example, maxLine 2 and contentWidth 500 with a margin of 20 give 980.
        int allowWidth = (maxLine * contentWidth) - ScreenUtils.getDimens(context, 2131165255);
        // Room for the " ..." suffix is reserved on every check, so a cut always leaves space for
        // it.
        int remainTextSize = ScreenUtils.getTextWidth(paint, " ...");
        int remainWidth = 0;
        // Units are parsed from data.toString(), and the index counted here is then applied to the
        // entry's span as an offset.
        List<TbFaceManager.RichUnit> units = FaceTextParser.parseRichUnits(data.toString());
        for (int i = 0; i < units.size(); i++) {
            TbFaceManager.RichUnit unit = units.get(i);
            if (!TextUtils.isEmpty(unit.text)) {
                // Each type 2 unit counts as one emotion of emotionWidth, whatever its text, and
                // is either kept whole or cut before, never split. The index advances by the
                // length of faceName plus 3.
                if (unit.type.intValue() == 2) {
                    remainWidth += emotionWidth;
                    boolean isOverflow = remainWidth + remainTextSize >= allowWidth;
                    // The last unit is never cut, even when it overflows.
                    if (isLastIndex(units.size(), i) || !isOverflow) {
                        index += unit.faceName.length() + 3;
                    } else {
                        return index;
                    }
                } else {
                    StringBuilder builder = new StringBuilder(unit.text);
                    boolean isLastChar = false;
                    for (int j = 0; j < builder.length(); j++) {
                        char textC = builder.charAt(j);
                        if (removeTopSpace && !Character.isWhitespace(textC)) {
                            removeTopSpace = false;
                        }
                        // While removeTopSpace holds, leading whitespace counts toward the index
                        // but adds no width.
                        if (!removeTopSpace || !Character.isWhitespace(textC)) {
                            remainWidth += ScreenUtils.getTextWidth(paint, String.valueOf(textC));
                        }
                        boolean isOverflow = remainWidth + remainTextSize >= allowWidth;
                        // Only the very last character of the last unit may overflow, so text that
                        // reaches the budget just at its end comes back uncut as 0.
                        if (isLastIndex(units.size(), i) && isLastIndex(builder.length(), j)) {
                            isLastChar = true;
                        }
                        if (!isLastChar && isOverflow) {
                            return index;
                        }
                        index++;
                    }
                }
                // After any unit that has text, whitespace is measured normally, including in the
                // units that follow.
                removeTopSpace = false;
            }
        }
        // Returning 0 tells the caller the whole text fits.
        return 0;
    }

    private static boolean isLastIndex(int length, int index) {
        return index == length + -1;
    }

    /**
     * Returns 0 when the span starts with a non-whitespace character, and also when it is empty or
     * all whitespace, so an all-whitespace entry is not stripped.
     */
    private static int getLeadingWhitespaceCount(SpannableStringBuilder span) {
        for (int i = 0; i < span.length(); i++) {
            if (!Character.isWhitespace(span.charAt(i))) {
                return i;
            }
        }
        return 0;
    }
}
