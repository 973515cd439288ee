/*
 * Decodes the reply to command 107161. It parses AddLabelForLivePostResIdl and copies the error
 * number and user message into the base message. The returned label info is kept only when the
 * error is 0, and callers read it through getLabelInfo.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AddLabelForLivePost.AddLabelForLivePostResIdl;
import protobuf.LabelInfoForLivePost;

public class AddLabelForLivePostResponseMessage extends SocketResponsedMessage {
    private LabelInfoForLivePost labelInfoForLivePost;

    public void setLabelInfo(LabelInfoForLivePost labelInfoForLivePost) {
        this.labelInfoForLivePost = labelInfoForLivePost;
    }

    public LabelInfoForLivePost getLabelInfo() {
        return this.labelInfoForLivePost;
    }

    public AddLabelForLivePostResponseMessage() {
        super(107161);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        AddLabelForLivePostResIdl addLabelForLivePostResIdl = new Wire(new Class[0]).parseFrom(data, AddLabelForLivePostResIdl.class);
        setError(addLabelForLivePostResIdl.error.errorno.intValue());
        setErrorString(addLabelForLivePostResIdl.error.usermsg);
        // On a non-zero error the label keeps its previous value, which is null unless
        // setLabelInfo was called, so callers should check getError first.
        if (getError() == 0) {
            setLabelInfo(addLabelForLivePostResIdl.data.labelInfo);
        }
    }
}
