// Stand-in for the host's GiftTabActivityConfig: opens the host gift page; the purchase is the host's.
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class GiftTabActivityConfig extends IntentConfig {
    public GiftTabActivityConfig(Context context, long receiverId, String receiverName, String receiverPortrait, String from) {
        super(context);
        getIntent().putExtra("receiver_id", receiverId);
        getIntent().putExtra("receiver_name", receiverName);
        getIntent().putExtra("receiver_portrait", receiverPortrait);
        getIntent().putExtra("from", from);
    }
}
