/*
 * Opens the my-lives page for user 1001 and checks its two-tab pager, the radio buttons that
 * switch tabs, and the title's edit toggle. The edit state is not kept only in the page: every
 * toggle is broadcast as custom message 2016222, with a Bundle whose "myliveeditstatevalue"
 * boolean holds the new state. Dispatching custom message 2016221 from outside ends edit mode. The
 * second test records those broadcasts in order to check that the toggle and the outside message
 * stay in step.
 */
package com.baidu.tieba.photolive.mylive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {
    private final Host host = new Host().login("1001", "host");

    @After
    public void tearDown() {
        this.host.close();
    }

    @Test
    public void theHostsTabsAreShownInThePagerAndSwitchedByTheRadioButtons() {
        MyLiveActivity page = this.host.open(new MyLiveActivityConfig(TbadkCoreApplication.getInst()));
        ViewPager pager = page.findViewById(R.id.mylive_pager);

        // The host sees exactly two tabs, and the first holds the photo-live list.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mylive_ll_radiogroup_root).getVisibility());
        assertTrue(Host.texts(page).contains(page.getString(R.string.my_live_title)));
        assertTrue(Host.texts(pager).contains("我的图文直播"));

        // Clicking the live radio button moves the pager to page 1 and swaps which underline is
        // visible. Idling lets the page switch finish.
        page.findViewById(R.id.mylive_activity_live).performClick();
        Host.idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mylive_activity_radio_live_line).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.mylive_activity_radio_myphoto_line).getVisibility());
    }

    @Test
    public void theEditButtonSwitchesTheTabsEditStateAndAnEmptyTabEndsIt() {
        MyLiveActivity page = this.host.open(new MyLiveActivityConfig(TbadkCoreApplication.getInst()));
        List<Boolean> heard = new ArrayList<>();
        // The listener records every edit-state broadcast in the order it is sent.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2016222) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                heard.add(((Bundle) message.getData()).getBoolean("myliveeditstatevalue"));
            }
        });
        ArrayList<View> found = new ArrayList<>();
        // The edit button is looked up by its label "编辑" inside the title view; the first match is
        // taken.
        page.findViewById(R.id.photolive_title).findViewsWithText(found, "编辑", View.FIND_VIEWS_WITH_TEXT);
        TextView edit = (TextView) found.get(0);

        // Trace: the first click gives true and the label "完成", the second gives false and "编辑",
        // and the third gives true again.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        // Message 2016221, sent with no data, ends edit mode: it broadcasts false and resets the
        // label, which gives the list true, false, true, false.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016221));

        assertEquals(Arrays.asList(true, false, true, false), heard);
        assertEquals("编辑", edit.getText().toString());
    }
}
