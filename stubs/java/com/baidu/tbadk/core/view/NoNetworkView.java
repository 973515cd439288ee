// Stand-in for the host's no-network bar: shown only while the device has no network.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.adp.lib.util.NetUtil;
import com.baidu.tbadk.TbPageContext;

public class NoNetworkView extends TextView {
    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("网络不可用");
        setVisibility(NetUtil.isNetAvailable() ? GONE : VISIBLE);
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
    }
}
