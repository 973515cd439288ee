// Stand-in for the host's ThreadData: a thread's id, title, cover and author.
package com.baidu.tbadk.core.data;

import org.json.JSONObject;

public class ThreadData {
    private final String id;
    private final String title;
    private final String photoLiveCover;
    private final MetaData author;

    /** From {"id", "title", "cover", "author": {user}}. */
    public ThreadData(JSONObject json) {
        this.id = json.optString("id", null);
        this.title = json.optString("title", null);
        this.photoLiveCover = json.optString("cover", null);
        this.author = new MetaData(json.optJSONObject("author") == null ? new JSONObject() : json.optJSONObject("author"));
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPhotoLiveCover() {
        return this.photoLiveCover;
    }

    public MetaData getAuthor() {
        return this.author;
    }
}
