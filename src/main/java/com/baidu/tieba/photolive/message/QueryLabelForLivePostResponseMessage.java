/*
 * Decodes a QueryLabelForLivePost socket reply into a list of LabelInfoForLivePost plus two
 * counts, availableNum and leftNum. The error code and message are always copied. The list and
 * counts are replaced only when the code is 0, so on failure getLabelInfoList returns the empty
 * list created at construction and both counts read 0.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.LabelInfoForLivePost;
import protobuf.QueryLabelForLivePost.QueryLabelForLivePostResIdl;

public class QueryLabelForLivePostResponseMessage extends SocketResponsedMessage {
    private int availableNum;
    /**
     * Starts as an empty list so that it can be iterated before or without a successful decode. A
     * successful decode swaps in the protobuf's list by reference.
     */
    private List<LabelInfoForLivePost> datas = new ArrayList();
    private int leftNum;

    public QueryLabelForLivePostResponseMessage() {
        super(107163);
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getLeftNum() {
        return this.leftNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public int getAvailableNum() {
        return this.availableNum;
    }

    public void setLabelList(List<LabelInfoForLivePost> labelInfoForLivePostLs) {
        this.datas = labelInfoForLivePostLs;
    }

    public List<LabelInfoForLivePost> getLabelInfoList() {
        return this.datas;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        QueryLabelForLivePostResIdl resIdl = new Wire(new Class[0]).parseFrom(data, QueryLabelForLivePostResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            // From here on the list belongs to the decoded reply, and the initial empty list is no
            // longer referenced.
            setLabelList(resIdl.data.labelInfo);
            setAvailableNum(resIdl.data.availableNum.intValue());
            setLeftNum(resIdl.data.leftNum.intValue());
        }
    }
}
