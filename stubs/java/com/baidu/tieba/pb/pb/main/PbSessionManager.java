// Stand-in for the host's PbSessionManager: the live room being read.
package com.baidu.tieba.pb.pb.main;

public class PbSessionManager {
    private static final PbSessionManager INSTANCE = new PbSessionManager();
    private String session;

    public static PbSessionManager getInstance() {
        return INSTANCE;
    }

    public void setSession(String liveRoomId, boolean fromMark) {
        this.session = liveRoomId;
    }
}
