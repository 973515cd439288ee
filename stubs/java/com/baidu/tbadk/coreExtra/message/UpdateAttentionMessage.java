// Stand-in for the host's UpdateAttentionMessage: the broadcast (2001115) of a follow or unfollow
// result.
package com.baidu.tbadk.coreExtra.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class UpdateAttentionMessage extends CustomResponsedMessage<UpdateAttentionMessage.AttentionResult> {
    public static class AttentionResult {
        public boolean isSuccess;
        public String errorString;
        public boolean isAttention;
    }

    public UpdateAttentionMessage(AttentionResult result) {
        super(2001115, result);
    }

    public boolean isAttention() {
        return getData() != null && getData().isAttention;
    }
}
