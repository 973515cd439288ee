// Stand-in for the host's PostData: a post (a floor or a comment) with its author and rich text.
package com.baidu.tieba.tbadkCore.data;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.widget.richText.TbRichText;

import org.json.JSONObject;

public class PostData {
    private final String id;
    private final int floorNum;
    private final MetaData author;
    private final TbRichText richText;
    private final boolean giftPost;
    private boolean shown;

    /** From {"id", "floor", "author": {user}, "content": [rich text], "gift": bool}. */
    public PostData(JSONObject json) {
        this.id = json.optString("id", null);
        this.floorNum = json.optInt("floor");
        this.author = json.optJSONObject("author") == null ? null : new MetaData(json.optJSONObject("author"));
        this.richText = new TbRichText(json.optJSONArray("content"));
        this.giftPost = json.optBoolean("gift");
    }

    public String getId() {
        return this.id;
    }

    public int getFloorNum() {
        return this.floorNum;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public TbRichText getRichText() {
        return this.richText;
    }

    /** The post's text. */
    public String getContent() {
        return this.richText.toString();
    }

    public boolean isGiftPost() {
        return this.giftPost;
    }

    public void markShown() {
        this.shown = true;
    }
}
