// Stand-in for the host's MetaData: a user as the server describes one.
package com.baidu.tbadk.core.data;

import org.json.JSONObject;

import java.util.ArrayList;

public class MetaData {
    private final String userId;
    private final String userName;
    private final String nameShow;
    private final String portrait;
    private final int gender;
    private final ArrayList<String> tShowInfo = new ArrayList<>();

    /** From {"id", "name", "name_show", "portrait", "gender", "icons": [...]}. */
    public MetaData(JSONObject json) {
        this.userId = json.optString("id", null);
        this.userName = json.optString("name", null);
        this.nameShow = json.optString("name_show", this.userName);
        this.portrait = json.optString("portrait", null);
        this.gender = json.optInt("gender");
        for (int i = 0; json.optJSONArray("icons") != null && i < json.optJSONArray("icons").length(); i++) {
            this.tShowInfo.add(json.optJSONArray("icons").optString(i));
        }
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getName_show() {
        return this.nameShow;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getGender() {
        return this.gender;
    }

    public ArrayList<String> getTShowInfo() {
        return this.tShowInfo;
    }
}
