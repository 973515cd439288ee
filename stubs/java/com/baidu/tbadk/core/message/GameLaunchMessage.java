// Stand-in for the host's GameLaunchMessage: asks the host's game centre to launch a game link.
package com.baidu.tbadk.core.message;

import android.content.Context;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class GameLaunchMessage extends CustomResponsedMessage<String> {
    public static final int CMD = 2921001;

    public GameLaunchMessage(Context context, String gameId, String url, String from) {
        super(CMD, url);
    }
}
