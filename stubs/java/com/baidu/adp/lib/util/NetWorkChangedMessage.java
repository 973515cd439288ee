// Stand-in for the host framework's NetWorkChangedMessage: the broadcast (2000994) that the network
// state has changed.
package com.baidu.adp.lib.util;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class NetWorkChangedMessage extends CustomResponsedMessage<Object> {
    public NetWorkChangedMessage() {
        super(2000994);
    }

    public NetWorkChangedMessage(boolean connected) {
        super(2000994, connected);
    }
}
