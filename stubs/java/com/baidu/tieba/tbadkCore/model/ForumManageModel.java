// Stand-in for the host's forum-manage model: a manager's delete, sent to the server stand-in as
// DELETE_CMD with HTTP params; its answer ({"error_code": 0, "error_msg": ...}) comes back to the
// callback as a DeleteResult on the main looper. No answer is a failed delete.
package com.baidu.tieba.tbadkCore.model;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.tbadk.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import server.LocalServer;

public class ForumManageModel {
    public static final int DELETE_CMD = 1001206;

    public static class DeleteResult {
        public boolean success;
        public String errorMessage;
        public int deleteType;
        public String mPostId;
    }

    private LoadDataCallBack callBack;
    private boolean loading;

    public ForumManageModel(BaseActivity<?> activity) {
    }

    public void setLoadDataCallBack(LoadDataCallBack callBack) {
        this.callBack = callBack;
    }

    /** 0: delete. */
    public int getLoadDataMode() {
        return 0;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void deletePost(String forumId, String forumName, String threadId, String postId, int deleteType, int position, boolean isSelf) {
        this.loading = true;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("fid", forumId);
        params.put("word", forumName);
        params.put("z", threadId);
        params.put("pid", postId);
        byte[] answer = LocalServer.answer(DELETE_CMD, params);
        DeleteResult result = new DeleteResult();
        result.deleteType = deleteType;
        result.mPostId = postId;
        if (answer != null) {
            try {
                JSONObject json = new JSONObject(new String(answer, StandardCharsets.UTF_8));
                result.success = json.optInt("error_code", -1) == 0;
                result.errorMessage = json.optString("error_msg", null);
            } catch (JSONException e) {
                result.errorMessage = e.getMessage();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loading = false;
            this.callBack.onLoaded(result);
        });
    }
}
