// Stand-in for the host's EditHeadActivityConfig: opens the host image edit page (cover crop).
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.data.AccountData;

public class EditHeadActivityConfig extends IntentConfig {
    public EditHeadActivityConfig(Context context, int requestCode, int editType, Object data, AccountData account, int cutType, float ratio, String from) {
        super(context);
        getIntent().putExtra("edit_type", editType);
        getIntent().putExtra("cut_type", cutType);
        getIntent().putExtra("ratio", ratio);
        getIntent().putExtra("from", from);
        setRequestCode(requestCode);
    }

    public EditHeadActivityConfig(Context context, int requestCode, int editType, Object data, AccountData account, int cutType, String path, float ratio, String from) {
        super(context);
        getIntent().putExtra("edit_type", editType);
        getIntent().putExtra("cut_type", cutType);
        getIntent().putExtra("file_path", path);
        getIntent().putExtra("ratio", ratio);
        getIntent().putExtra("from", from);
        setRequestCode(requestCode);
    }

    public static final String ACTION_UPLOAD_SUCCESS = "com.baidu.tieba.action.UPLOAD_SUCCESS";
    public static final String PIC_INFO = "pic_info";
}
