// Stand-in for the host framework's CustomResponsedMessage: an in-process answer or broadcast with data.
package com.baidu.adp.framework.message;

public class CustomResponsedMessage<T> extends ResponsedMessage<T> {
    private T data;

    public CustomResponsedMessage(int cmd) {
        super(cmd);
    }

    public CustomResponsedMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public T getData() {
        return this.data;
    }

    /** Reads the answer's bytes into the message. */
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }
}
