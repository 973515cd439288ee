// Stand-in for the host's ChatUtils: a typed text as rich-text entries (one text entry).
package com.baidu.tieba.im.chat;

import android.content.Context;

import com.baidu.tbadk.widget.richText.TbRichTextData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ChatUtils {
    public static ArrayList<TbRichTextData> parseText(Context context, String text, int type) {
        ArrayList<TbRichTextData> list = new ArrayList<>();
        try {
            list.add(new TbRichTextData(new JSONObject().put("text", text)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
