/*
 * Decodes the Wire protobuf reply for command 107153. It copies the error number and user message
 * into the base message, and the benefit list and rules into the public fields that
 * PhotoLiveHeadlineIntroModel reads.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import protobuf.GetTWHotBenefitRule.BenefitInfo;
import protobuf.GetTWHotBenefitRule.GetTWHotBenefitRuleResIdl;

public class PhotoLiveHeadlineIntroResponseMessage extends TbSocketReponsedMessage {
    public List<BenefitInfo> benefitInfos;
    public List<String> rules;

    public PhotoLiveHeadlineIntroResponseMessage() {
        super(107153);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytesData) throws Exception {
        Wire wire = new Wire(new Class[0]);
        GetTWHotBenefitRuleResIdl dataRes = wire.parseFrom(bytesData, GetTWHotBenefitRuleResIdl.class);
        if (dataRes.error != null) {
            setError(dataRes.error.errorno);
            setErrorString(dataRes.error.usermsg);
        }
        // With no data block both fields stay null. The model then passes a null benefit list and
        // an empty rules list.
        if (null != dataRes.data) {
            benefitInfos = dataRes.data.benefitInfo;
            rules = dataRes.data.rules;
        }
    }
}
