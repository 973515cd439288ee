// Stand-in for the host's ForumData: a forum's id and name.
package com.baidu.tbadk.core.data;

import org.json.JSONObject;

public class ForumData {
    private final String id;
    private final String name;

    public ForumData(JSONObject json) {
        this.id = json.optString("id", null);
        this.name = json.optString("name", null);
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
