// Stand-in for the host's TbRichText: a post's content as a list of rich-text parts.
package com.baidu.tbadk.widget.richText;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tbclient.PbContent;

public class TbRichText {
    private final ArrayList<TbRichTextData> dataList = new ArrayList<>();

    /** From [{"type", "text", "link", "phone_type"}, ...]; see TbRichTextData for the types. */
    public TbRichText(JSONArray json) {
        for (int i = 0; json != null && i < json.length(); i++) {
            this.dataList.add(new TbRichTextData(json.optJSONObject(i)));
        }
    }

    public TbRichText(Context context, ArrayList<TbRichTextData> dataList) {
        this.dataList.addAll(dataList);
    }

    /** Content type 3 is an image (its src), any other type is text. */
    public TbRichText(Context context, List<PbContent> contents, boolean showImage) {
        for (PbContent content : contents) {
            JSONObject part = new JSONObject();
            try {
                if (content.type != null && content.type == 3) {
                    part.put("type", TbRichTextData.TYPE_IMAGE).put("link", content.src);
                } else {
                    part.put("type", TbRichTextData.TYPE_TEXT).put("text", content.text);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            this.dataList.add(new TbRichTextData(part));
        }
    }

    public ArrayList<TbRichTextData> getDataList() {
        return this.dataList;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (TbRichTextData data : this.dataList) {
            text.append(data);
        }
        return text.toString();
    }
}
