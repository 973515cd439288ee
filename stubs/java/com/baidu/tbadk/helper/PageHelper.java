// Stand-in for the host's PageHelper: shows the host's tip pages (sign-in tips); here nothing is shown.
package com.baidu.tbadk.helper;

import com.baidu.tbadk.BaseActivity;

public class PageHelper {
    public static PageHelper from(BaseActivity<?> activity) {
        return new PageHelper();
    }

    public void show(int type, Object listener) {
    }
}
