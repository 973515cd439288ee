// Stand-in for the host's JsonHttpResponsedMessage: an HTTP answer with a JSON body; its error_code
// and error_msg fill the error fields before the subclass decodes the rest.
package com.baidu.tbadk.message.http;

import com.baidu.adp.framework.message.HttpResponsedMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonHttpResponsedMessage extends HttpResponsedMessage {
    private JSONObject json;

    public JsonHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    protected JSONObject parseServerResponsedData(String text) {
        try {
            JSONObject json = new JSONObject(text);
            setError(json.optInt("error_code", 0));
            setErrorString(json.optString("error_msg", null));
            return json;
        } catch (Exception e) {
            setError(-1);
            setErrorString(e.getMessage());
            return null;
        }
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.json = parseServerResponsedData(new String(data, StandardCharsets.UTF_8));
        decodeLogicInBackGround(cmd, this.json);
    }

    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
    }

    /** The decoded body, or null when it was no JSON. */
    public JSONObject getJson() {
        return this.json;
    }
}
