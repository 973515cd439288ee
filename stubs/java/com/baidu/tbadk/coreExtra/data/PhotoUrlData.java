// Stand-in for the host's PhotoUrlData: an uploaded picture (its big URL and server info).
package com.baidu.tbadk.coreExtra.data;

import java.io.Serializable;

public class PhotoUrlData implements Serializable {
    private String bigurl;
    private String toServerPhotoInfo;

    /** As the image editor hands it back: the picture's big URL and its server info. */
    public PhotoUrlData(String bigurl, String toServerPhotoInfo) {
        this.bigurl = bigurl;
        this.toServerPhotoInfo = toServerPhotoInfo;
    }

    public String getBigurl() {
        return this.bigurl;
    }

    public String getToServerPhotoInfo() {
        return this.toServerPhotoInfo;
    }
}
