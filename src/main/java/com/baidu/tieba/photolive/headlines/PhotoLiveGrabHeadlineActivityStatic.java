/*
 * When this class is loaded, it registers which activity opens for each of three config classes:
 * the headline config opens PhotoLiveGrabHeadlineActivity, and the rules and hot list configs open
 * their own activities.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineRulesActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHotListActivityConfig;

public class PhotoLiveGrabHeadlineActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveHeadlineActivityConfig.class, PhotoLiveGrabHeadlineActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveHeadlineRulesActivityConfig.class, PhotoLiveHeadlineRulesActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveHotListActivityConfig.class, PhotoLiveHotListActivity.class);
    }

}
