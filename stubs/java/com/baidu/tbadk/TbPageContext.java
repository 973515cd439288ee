// Stand-in for the host's page context of a BaseActivity.
package com.baidu.tbadk;

import android.app.Activity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdPageContext;

public class TbPageContext<T> extends BdPageContext<T> {
    public TbPageContext(Activity activity, BdUniqueId uniqueId) {
        super(activity, uniqueId);
    }

    public String getString(int resId) {
        return getPageActivity().getString(resId);
    }

    public android.content.res.Resources getResources() {
        return getPageActivity().getResources();
    }
}
