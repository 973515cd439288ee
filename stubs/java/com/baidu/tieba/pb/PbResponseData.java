// Stand-in for the host's PbResponseData: post data handed from one page to another, with its kind.
package com.baidu.tieba.pb;

import com.baidu.tieba.pb.data.PbData;

public class PbResponseData {
    private PbData data;
    private int type;

    public PbData getData() {
        return this.data;
    }

    public void setData(PbData data) {
        this.data = data;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
