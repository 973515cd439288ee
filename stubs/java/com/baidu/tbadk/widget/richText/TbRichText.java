// Stand-in for the host's TbRichText: a post's content as a list of rich-text parts.
package com.baidu.tbadk.widget.richText;

import org.json.JSONArray;

import java.util.ArrayList;

public class TbRichText {
    private final ArrayList<TbRichTextData> dataList = new ArrayList<>();

    /** From [{"type", "text", "link", "phone_type"}, ...]; see TbRichTextData for the types. */
    public TbRichText(JSONArray json) {
        for (int i = 0; json != null && i < json.length(); i++) {
            this.dataList.add(new TbRichTextData(json.optJSONObject(i)));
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
