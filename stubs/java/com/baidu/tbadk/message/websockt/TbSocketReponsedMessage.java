// Stand-in for the host's TbSocketReponsedMessage: a socket answer.
package com.baidu.tbadk.message.websockt;

import com.baidu.adp.framework.message.SocketResponsedMessage;

public class TbSocketReponsedMessage extends SocketResponsedMessage {
    public TbSocketReponsedMessage(int cmd) {
        super(cmd);
    }
}
