// Stand-in for the host's image-quality setting: high quality.
package com.baidu.tbadk.core.util;

public class ImageQualityHelper {
    private static final ImageQualityHelper instance = new ImageQualityHelper();

    public static ImageQualityHelper getInstance() {
        return instance;
    }

    public boolean isHighQuality() {
        return true;
    }
}
