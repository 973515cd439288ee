/*
 * Socket request whose encoded body is an AnchorCheckingForLivePostReqIdl with no field set. The
 * command id comes from the constructor argument and goes straight to TbSocketMessage.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AnchorCheckingForLivePost.AnchorCheckingForLivePostReqIdl;

public class AnchorCheckingForLivePostRequestMessage extends TbSocketMessage {
    public AnchorCheckingForLivePostRequestMessage(int cmd) {
        super(cmd);
    }

    /**
     * Sends a request with no data block. Only the command passed by the caller distinguishes it.
     */
    protected Object encode() {
        AnchorCheckingForLivePostReqIdl.Builder builder = new AnchorCheckingForLivePostReqIdl.Builder();
        // A fresh builder is used on each call, so every encode produces a new, equal message.
        return builder.build(false);
    }
}
