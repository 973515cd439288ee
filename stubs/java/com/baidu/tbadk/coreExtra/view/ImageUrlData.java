// Stand-in for the host's ImageUrlData: how the image viewer loads one image.
package com.baidu.tbadk.coreExtra.view;

public class ImageUrlData {
    public String imageUrl;
    public int urlType;
    public int mThreadType;
}
