// Stand-in for the host's PhotoUrlData: an uploaded picture (its big URL and server info).
package com.baidu.tbadk.coreExtra.data;

import java.io.Serializable;

public class PhotoUrlData implements Serializable {
    private String bigurl;
    private String toServerPhotoInfo;

    public String getBigurl() {
        return this.bigurl;
    }

    public String getToServerPhotoInfo() {
        return this.toServerPhotoInfo;
    }
}
