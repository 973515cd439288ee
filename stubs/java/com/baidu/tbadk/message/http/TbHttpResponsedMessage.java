// Stand-in for the host's TbHttpResponsedMessage: an HTTP answer with a protobuf body.
package com.baidu.tbadk.message.http;

import com.baidu.adp.framework.message.HttpResponsedMessage;

public class TbHttpResponsedMessage extends HttpResponsedMessage {
    public TbHttpResponsedMessage(int cmd) {
        super(cmd);
    }
}
