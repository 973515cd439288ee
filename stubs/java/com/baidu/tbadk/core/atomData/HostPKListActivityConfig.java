// Stand-in for the host's HostPKListActivityConfig: opens the PK list for a host level.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class HostPKListActivityConfig extends IntentConfig {
    public HostPKListActivityConfig(Context context) {
        super(context);
    }

    public HostPKListActivityConfig create(int hostLevel) {
        getIntent().putExtra("host_level", hostLevel);
        return this;
    }
}
