/*
 * Encodes an UpgradeTWAnchor request that carries a user id and a source value. Callers set both
 * through the setters, and then encode wraps a DataReq inside an UpgradeTWAnchorReqIdl. The
 * constructor registers the HTTP command 1004106 and the socket command 309111, following the same
 * pattern as the other NetMessage requests here, whose first id matches an HTTP reply class and
 * whose second matches a socket one.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.UpgradeTWAnchor.DataReq;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorReqIdl;

public class LiveHostUpgradeRequestNetMessage extends NetMessage {
    private long user_id;
    /**
     * Sent as 0 unless setFrom is called before encoding.
     */
    private int source = 0;

    public void setUserId(long userId) {
        this.user_id = userId;
    }

    public void setFrom(int from) {
        this.source = from;
    }

    public LiveHostUpgradeRequestNetMessage() {
        super(1004106, 309111);
    }

    protected Object encode(boolean isNeedCommonPrarams) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.user_id = Long.valueOf(this.user_id);
        dataReqBuilder.source = Integer.valueOf(this.source);
        // Common parameters are bound into the inner DataReq builder before build(false), so they
        // travel inside the data payload and not on the wrapper.
        if (isNeedCommonPrarams) {
            CommonParamHelper.bindCommonParamsToProtobufData(dataReqBuilder, true);
        }
        UpgradeTWAnchorReqIdl.Builder builder = new UpgradeTWAnchorReqIdl.Builder();
        builder.data = dataReqBuilder.build(false);
        return builder.build(false);
    }
}
