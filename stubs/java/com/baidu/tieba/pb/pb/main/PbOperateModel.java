// Stand-in for the host's PbOperateModel: the host's thread operations (plain: converting to an
// old thread is the host's; the stand-in asks nothing and reports no error).
package com.baidu.tieba.pb.pb.main;

import com.baidu.tbadk.BaseActivity;

public class PbOperateModel {
    private OperateListener listener;

    public PbOperateModel(BaseActivity activity) {
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    public void changeToOldThread(int type) {
    }

    public interface OperateListener {
        void onError(int errorCode, String errorMsg, String operateCmd);
    }
}
