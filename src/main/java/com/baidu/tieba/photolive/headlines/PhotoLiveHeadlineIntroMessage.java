/*
 * Socket message with command 107153 that requests the headline benefit rules for a thread. encode
 * parses threadId as a long with fallback 0, then wraps it in a DataReq inside a
 * GetTWHotBenefitRuleReqIdl.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.GetTWHotBenefitRule.DataReq;
import protobuf.GetTWHotBenefitRule.GetTWHotBenefitRuleReqIdl;

public class PhotoLiveHeadlineIntroMessage extends TbSocketMessage {

    public String threadId;

    public PhotoLiveHeadlineIntroMessage() {
        super(107153);
    }

    @Override
    protected Object encode() {
        DataReq.Builder request = new DataReq.Builder();
        request.threadId = NumberParser.toLong(threadId, 0L);
        GetTWHotBenefitRuleReqIdl.Builder builder = new GetTWHotBenefitRuleReqIdl.Builder();
        builder.data = request.build(false);
        return builder.build(false);
    }
}
