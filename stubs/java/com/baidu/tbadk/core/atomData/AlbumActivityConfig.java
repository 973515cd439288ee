// Stand-in for the host's AlbumActivityConfig: opens the host album page for a picked image.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class AlbumActivityConfig extends IntentConfig {
    public AlbumActivityConfig(Context context, String writeImagesInfo, int type) {
        super(context);
        getIntent().putExtra("write_images_info", writeImagesInfo);
        getIntent().putExtra("type", type);
    }
}
