/*
 * Reads status and status_num from the JSON reply to HTTP command 1004101, after the base class
 * has parsed the response text.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class PhotoLiveSetCoverResponseMessage extends JsonHttpResponsedMessage {
    public String status;
    public int statusNum;

    public PhotoLiveSetCoverResponseMessage() {
        super(1004101);
    }

    @Override
    protected JSONObject parseServerResponsedData(String strResponse) {
        JSONObject response = super.parseServerResponsedData(strResponse);
        this.status = response.optString("status");
        // When a key is missing, optString yields an empty string and optInt yields the given
        // default of 0.
        this.statusNum = response.optInt("status_num", 0);
        return response;
    }
}
