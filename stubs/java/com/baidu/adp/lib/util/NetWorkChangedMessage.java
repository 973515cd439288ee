// Stand-in for the host framework's NetWorkChangedMessage: custom message 2000994, the network came or went.
package com.baidu.adp.lib.util;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class NetWorkChangedMessage extends CustomResponsedMessage<Boolean> {
    public NetWorkChangedMessage(boolean connected) {
        super(2000994, connected);
    }
}
