/*
 * Decodes an AddVipForLivePost reply under command 107165 and keeps only its error code and user
 * message. The constants give names to three of the error code values.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AddVipForLivePost.AddVipForLivePostResIdl;

public class MissionResultResponseMessage extends SocketResponsedMessage {
    public static final int MISSION_ALREADY_SUCC = 3200012;
    public static final int MISSION_FAILED = 3200011;
    public static final int MISSION_SUCC = 0;
    /**
     * Stays -1 until decoding runs. After that it equals getError(); for example, 3200012
     * corresponds to MISSION_ALREADY_SUCC and 0 to MISSION_SUCC.
     */
    public int errorNum = -1;

    public MissionResultResponseMessage() {
        super(107165);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        AddVipForLivePostResIdl resIdl = new Wire(new Class[0]).parseFrom(data, AddVipForLivePostResIdl.class);
        this.errorNum = resIdl.error.errorno.intValue();
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
    }
}
