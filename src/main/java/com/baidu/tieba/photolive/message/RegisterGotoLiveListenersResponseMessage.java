/*
 * A distinct subtype of CustomResponsedMessage, so code that receives it can tell these responses
 * apart with instanceof.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Adds nothing to the base class. The caller chooses the command id.
 */
public class RegisterGotoLiveListenersResponseMessage extends CustomResponsedMessage {
    public RegisterGotoLiveListenersResponseMessage(int cmd) {
        super(cmd);
    }
}
