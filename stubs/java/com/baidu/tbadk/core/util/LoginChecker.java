// Stand-in for the host's login check: whether an account is logged in.
package com.baidu.tbadk.core.util;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class LoginChecker {
    public static boolean checkLogin(Activity activity) {
        return TbadkCoreApplication.isLogin();
    }
}
