// Stand-in for the host's AttentionModel: sends a follow or unfollow to the server stand-in (filed
// under 2001115; its JSON answer's error_code and error_msg tell the outcome) and broadcasts the
// result as UpdateAttentionMessage (2001115).
package com.baidu.tbadk.coreExtra.model;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import server.LocalServer;

public class AttentionModel {
    public AttentionModel(TbPageContext<?> pageContext) {
    }

    public void updateAttention(boolean isAttention, String portrait, String userId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("is_attention", isAttention);
        params.put("portrait", portrait);
        params.put("user_id", userId);
        byte[] answer = LocalServer.answer(2001115, params);
        UpdateAttentionMessage.AttentionResult result = new UpdateAttentionMessage.AttentionResult();
        result.isAttention = isAttention;
        try {
            if (answer == null) {
                throw new java.io.IOException("network unavailable");
            }
            JSONObject json = new JSONObject(new String(answer, StandardCharsets.UTF_8));
            result.isSuccess = json.optInt("error_code", 0) == 0;
            result.errorString = json.optString("error_msg", null);
        } catch (Exception e) {
            result.errorString = e.getMessage();
        }
        MessageManager.getInstance().dispatchResponsedMessageToUI(new UpdateAttentionMessage(result));
    }
}
