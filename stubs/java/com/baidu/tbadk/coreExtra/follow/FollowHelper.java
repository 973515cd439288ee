// Stand-in for the host's FollowHelper: follows or unfollows a user; the server stand-in answers
// cmd 2001115 with JSON {"error_code": 0, "error_msg": ""}, and the result is dispatched as an
// UpdateAttentionMessage (2001115).
package com.baidu.tbadk.coreExtra.follow;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import server.LocalServer;

public class FollowHelper {
    public FollowHelper(TbPageContext<?> pageContext) {
    }

    public void updateAttention(boolean isAttention, String portrait, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_attention", isAttention);
        params.put("portrait", portrait);
        params.put("user_id", userId);
        byte[] answer = LocalServer.answer(2001115, params);
        UpdateAttentionMessage.AttentionResult data = new UpdateAttentionMessage.AttentionResult();
        try {
            JSONObject json = new JSONObject(new String(answer, StandardCharsets.UTF_8));
            data.isSuccess = json.optInt("error_code", -1) == 0;
            data.errorString = json.optString("error_msg");
        } catch (Exception e) {
            data.errorString = "network unavailable";
        }
        MessageManager.getInstance().dispatchResponsedMessageToUI(new UpdateAttentionMessage(data));
    }
}
