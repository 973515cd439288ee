// Stand-in for the host's EditHeadActivityConfig: opens the image editor (a host page), for a result.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EditHeadActivityConfig extends IntentConfig {
    public EditHeadActivityConfig(Context context, int source, int requestCode, Object data, AccountData account, int fromType, float cutRatio, String from) {
        this(context, source, requestCode, data, account, fromType, null, cutRatio, from);
    }

    /** source: where the picture comes from (12001 the camera, 12002 the album). */
    public EditHeadActivityConfig(Context context, int source, int requestCode, Object data, AccountData account, int fromType, String filePath, float cutRatio, String from) {
        super(context);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("source", source);
        getIntent().putExtra("file_path", filePath);
        getIntent().putExtra("cut_ratio", cutRatio);
        getIntent().putExtra("from", from);
    }

    public static final String ACTION_UPLOAD_SUCCESS = "com.baidu.tieba.action.UPLOAD_SUCCESS";

    public static final String PIC_INFO = "pic_info";
}
