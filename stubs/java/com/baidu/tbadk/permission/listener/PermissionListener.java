// Stand-in for the host's permission listener: the answer of a permission check.
package com.baidu.tbadk.permission.listener;

import com.baidu.tbadk.core.data.ProfitData;

public interface PermissionListener {
    void onPermissionResult(boolean isSignSuccess, int errorCode, int plat, ProfitData profitData);
}
