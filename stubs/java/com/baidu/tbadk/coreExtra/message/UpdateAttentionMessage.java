// Stand-in for the host's UpdateAttentionMessage (2001115): the result of a follow or unfollow.
package com.baidu.tbadk.coreExtra.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class UpdateAttentionMessage extends CustomResponsedMessage<UpdateAttentionMessage.AttentionData> {
    public UpdateAttentionMessage(AttentionData data) {
        super(2001115, data);
    }

    public static class AttentionData {
        public boolean isSuccess;
        public String errorString;
    }
}
