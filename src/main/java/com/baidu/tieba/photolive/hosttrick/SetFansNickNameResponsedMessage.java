/*
 * Carries a JSON HTTP response for the caller's command. decodeLogicInBackGround takes no fields
 * from the JSON.
 */
package com.baidu.tieba.photolive.hosttrick;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class SetFansNickNameResponsedMessage extends JsonHttpResponsedMessage {
    public SetFansNickNameResponsedMessage(int cmd) {
        super(cmd);
    }

    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
    }
}
