/*
 * Encodes a live-list page request as a protobuf message. It carries the forum id, offset and row
 * count set by the presenter, plus the screen size, screen density and wanted image quality, all
 * read from the device at encode time. The same message is sent over HTTP command 1001708 or
 * socket command 310001.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ImageQualityHelper;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.GetFrsTWLiveList.DataReq;
import tbclient.GetFrsTWLiveList.GetFrsTWLiveListReqIdl;

public class FrsLiveRequestMessage extends NetMessage {
    public long forum_id;
    public int offset;
    public int rn;

    public FrsLiveRequestMessage() {
        super(1001708, 310001);
    }

    @Override
    protected Object encode(boolean replaceIp) {
        DataReq.Builder dataReq = new DataReq.Builder();
        dataReq.forum_id = Long.valueOf(this.forum_id);
        dataReq.offset = Integer.valueOf(this.offset);
        dataReq.rn = Integer.valueOf(this.rn);
        dataReq.scr_w = Integer.valueOf(ScreenUtils.getScreenWidth(TbadkCoreApplication.getInst()));
        dataReq.scr_h = Integer.valueOf(ScreenUtils.getScreenHeight(TbadkCoreApplication.getInst()));
        // Density is sent as the display's dpi value, converted to a double.
        dataReq.scr_dip = Double.valueOf(TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics().densityDpi);
        // Image quality type 2 is sent when high-quality images are on, and 1 otherwise.
        dataReq.q_type = Integer.valueOf(ImageQualityHelper.getInstance().isHighQuality() ? 2 : 1);
        // The shared common parameters are attached only when encode is called with replaceIp
        // true.
        if (replaceIp) {
            CommonParamHelper.bindCommonParamsToProtobufData(dataReq, true);
        }
        GetFrsTWLiveListReqIdl.Builder builder = new GetFrsTWLiveListReqIdl.Builder();
        builder.data = dataReq.build(false);
        return builder.build(false);
    }
}
