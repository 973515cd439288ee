// Stand-in for the host framework's CustomMessage: an in-process command carrying data for its task.
package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

public class CustomMessage<T> extends Message<T> {
    private T data;

    public CustomMessage(int cmd) {
        super(cmd);
    }

    /** A message without data, sent under the tag. */
    public CustomMessage(int cmd, BdUniqueId tag) {
        super(cmd, tag);
    }

    public CustomMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public T getData() {
        return this.data;
    }
}
