/*
 * A static initializer maps HostPKListActivityConfig to HostPKListActivity when the class loads,
 * so that config opens this screen.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;

public class HostPKListActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(HostPKListActivityConfig.class, HostPKListActivity.class);
    }
}
