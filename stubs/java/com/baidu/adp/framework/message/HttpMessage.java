// Stand-in for the host framework's HttpMessage: a command posted to its HTTP task with form params.
package com.baidu.adp.framework.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpMessage extends Message<Map<String, Object>> {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public HttpMessage(int cmd) {
        super(cmd);
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public void addParam(String key, int value) {
        this.params.put(key, String.valueOf(value));
    }

    /** The params, or for a net message sent over HTTP its encoded protobuf (key "data"). */
    public Map<String, Object> getParams() {
        return this.params;
    }
}
