// Stand-in for the host's PhotoLiveHeadlineRulesActivityConfig: opens the headline rules page.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.util.ArrayList;

/**
 * The rules list goes into the intent under the key datas.
 */
public class PhotoLiveHeadlineRulesActivityConfig extends IntentConfig {
    public PhotoLiveHeadlineRulesActivityConfig(Context context) {
        super(context);
    }

    public PhotoLiveHeadlineRulesActivityConfig createConfig(ArrayList<String> rules) {
        getIntent().putStringArrayListExtra("datas", rules);
        return this;
    }
}
