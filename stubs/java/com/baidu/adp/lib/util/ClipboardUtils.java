// Stand-in for the host framework's clipboard helper.
package com.baidu.adp.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class ClipboardUtils {
    public static void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) TbadkCoreApplication.getInst().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
