// Stand-in for the host's skin helper: one skin only, so nothing changes.
package com.baidu.tbadk.skin;

import android.view.View;

import com.baidu.tbadk.TbPageContext;

public class SkinUtils {
    public static void applySkin(TbPageContext<?> pageContext, View view) {
    }

    public static void changeSkin(TbPageContext<?> pageContext, View view) {
    }
}
