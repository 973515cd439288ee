// Stand-in for the host framework's HttpMessageTask: an HTTP command and its URL.
package com.baidu.adp.framework.task;

public class HttpMessageTask extends NetMessageTask {
    private final String url;

    public HttpMessageTask(int cmd, String url) {
        super(cmd);
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
