// Stand-in for the host's PostWriteCallBackData: the server's answer to a write.
package com.baidu.tieba.tbadkCore.writeModel;

public class PostWriteCallBackData {
    private int errorCode;

    public int getErrorCode() {
        return this.errorCode;
    }
}
