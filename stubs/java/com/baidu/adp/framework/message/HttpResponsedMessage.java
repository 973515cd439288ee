// Stand-in for the host framework's HttpResponsedMessage: an HTTP answer that decodes its own body.
package com.baidu.adp.framework.message;

public class HttpResponsedMessage extends ResponsedMessage<Object> {
    public HttpResponsedMessage(int cmd) {
        super(cmd);
    }

    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }

    /** Called by the framework once the decoded answer is on its way to the listeners, with its bytes. */
    public void afterDispatchInBackGround(int cmd, byte[] data) {
    }
}
