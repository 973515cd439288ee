// Stand-in for the host's ImageFileInfo: one chosen image file.
package com.baidu.tbadk.img;

public class ImageFileInfo {
    private final String filePath;

    public ImageFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }
}
