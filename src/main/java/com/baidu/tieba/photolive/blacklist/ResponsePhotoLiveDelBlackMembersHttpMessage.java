package com.baidu.tieba.photolive.blacklist;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * JSON response for the delete command. It decodes nothing from the body, so deleteListener relies
 * on its error fields and the original request.
 */
public class ResponsePhotoLiveDelBlackMembersHttpMessage extends JsonHttpResponsedMessage {
    public ResponsePhotoLiveDelBlackMembersHttpMessage(int cmd) {
        super(1004104);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
    }
}
