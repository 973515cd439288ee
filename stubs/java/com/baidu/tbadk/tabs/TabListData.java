// Stand-in for the host's TabListData: the tabs of a page, which the host's modules add when the page
// sends it on 2016220. The host's two my-live modules answer here with a plain tab each, ahead of
// the page's own listener.
package com.baidu.tbadk.tabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.mainTab.TabDelegate;

import java.util.ArrayList;

public class TabListData {
    /** A host module's tab: its name. */
    public static class PlainTab extends BaseFragment {
        public static PlainTab named(String name) {
            PlainTab tab = new PlainTab();
            Bundle args = new Bundle();
            args.putString("name", name);
            tab.setArguments(args);
            return tab;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments().getString("name"));
            return text;
        }
    }

    static {
        CustomMessageListener hostModules = new CustomMessageListener(2016220) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message.getData() instanceof TabListData) {
                    ((TabListData) message.getData()).getTabList().add(new TabDelegate(PlainTab.named("我的图文直播")));
                    ((TabListData) message.getData()).getTabList().add(new TabDelegate(PlainTab.named("我的视频直播")));
                }
            }
        };
        hostModules.setPriority(Integer.MAX_VALUE);
        MessageManager.getInstance().registerListener(hostModules);
    }

    private final ArrayList<TabDelegate> tabList = new ArrayList<>();

    public TabListData(Activity activity) {
    }

    public ArrayList<TabDelegate> getTabList() {
        return this.tabList;
    }
}
