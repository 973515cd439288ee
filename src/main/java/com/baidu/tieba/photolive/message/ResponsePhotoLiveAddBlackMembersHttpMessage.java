/*
 * Response for command 1004103 whose body is never read. The constructor ignores cmd and always
 * passes 1004103.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponsePhotoLiveAddBlackMembersHttpMessage extends JsonHttpResponsedMessage {
    public ResponsePhotoLiveAddBlackMembersHttpMessage(int cmd) {
        super(1004103);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
    }
}
