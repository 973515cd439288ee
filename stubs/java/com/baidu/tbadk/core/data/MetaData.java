// Stand-in for the host's MetaData: a user as the server describes one.
package com.baidu.tbadk.core.data;

import org.json.JSONObject;

import java.util.ArrayList;

import tbclient.GodInfo;

/**
 * Each field is read from the server's JSON, and a missing key gives null, zero or false.
 */
public class MetaData {
    private String userId;
    private String userName;
    private String nameShow;
    private final String portrait;
    private final int gender;
    private final String fansNickName;
    private final int fansNum;
    private final int isMem;
    private final int isManager;
    private final boolean concerned;
    private String bimgUrl;
    private final ArrayList<String> tShowInfo = new ArrayList<>();
    private GodInfo godInfo;

    /** A user made on the page (the account of a local reply). */
    public MetaData() {
        // An empty JSON object leaves every field null, zero or false, with no icons and no
        // godInfo.
        this(new JSONObject());
    }

    /**
     * From {"id", "name", "name_show", "portrait", "gender", "icons": [...], "fans_nickname",
     * "fans_num", "is_mem", "is_manager", "has_concerned", "god_data": {"intro"}}.
     */
    public MetaData(JSONObject json) {
        this.userId = json.optString("id", null);
        this.userName = json.optString("name", null);
        // When name_show is absent it falls back to the name.
        this.nameShow = json.optString("name_show", this.userName);
        this.portrait = json.optString("portrait", null);
        this.gender = json.optInt("gender");
        this.fansNickName = json.optString("fans_nickname", null);
        this.fansNum = json.optInt("fans_num");
        this.isMem = json.optInt("is_mem");
        this.isManager = json.optInt("is_manager");
        this.concerned = json.optBoolean("has_concerned");
        // If there is no icons array, the list stays empty.
        for (int i = 0; json.optJSONArray("icons") != null && i < json.optJSONArray("icons").length(); i++) {
            this.tShowInfo.add(json.optJSONArray("icons").optString(i));
        }
        JSONObject godData = json.optJSONObject("god_data");
        if (godData != null) {
            GodInfo.Builder builder = new GodInfo.Builder();
            builder.intro = godData.optString("intro");
            // godInfo stays null unless god_data is a JSON object.
            this.godInfo = builder.build(true);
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

    public String getFansNickName() {
        return this.fansNickName;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    public int getIsMem() {
        return this.isMem;
    }

    /** Above 0 for a manager of the forum. */
    public int getIsManager() {
        return this.isManager;
    }

    public boolean hadConcerned() {
        return this.concerned;
    }

    public GodInfo getGodInfo() {
        return this.godInfo;
    }

    /** The user's reply bubble. */
    public void setBimg_url(String bimgUrl) {
        this.bimgUrl = bimgUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setName_show(String nameShow) {
        this.nameShow = nameShow;
    }
}
