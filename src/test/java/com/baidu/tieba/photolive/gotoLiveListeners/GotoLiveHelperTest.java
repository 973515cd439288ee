/*
 * Checks GotoLiveHelper, which a host page gets by sending a custom message that carries the
 * activity: command 2004506 for a BaseActivity and 2004505 for a BaseFragmentActivity both hand a
 * helper back. Each test registers the check or the upgrade listener, calls requestHostLevel or
 * requestUpgrade, and lets the local server answer 309108 or 309111. It then checks the level
 * stored under "1001photolive_hostLevel", the tuples the callback recorded, any dialog shown and
 * the activity it starts. The helper is kept in a field so tearDown can unregister its listeners
 * before closing the host.
 */
package com.baidu.tieba.photolive.gotoLiveListeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tieba.photolive.util.SendUpgradeTimer;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;
import tbclient.Error;
import tbclient.GetTWAnchorInfo.GetTWAnchorInfoReqIdl;
import tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl;
import tbclient.TwZhiBoUser;
import tbclient.UpgradeTWAnchor.DataRes;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorReqIdl;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl;

@RunWith(RobolectricTestRunner.class)
public class GotoLiveHelperTest {
    private final Host host = new Host().login("1001", "host");
    /**
     * One entry per callback call, as [success, level, from, whether profitData was present].
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Every answer the listeners in ask heard, in order; ask returns the last one.
     */
    private final List<Object> handed = new ArrayList<>();
    private GotoLiveHelper helper;

    @After
    public void tearDown() {
        // Null when a test never called helper(), as in the first test.
        if (this.helper != null) {
            this.helper.unregisterListeners();
        }
        this.host.close();
    }

    /** Sends the caller's CustomMessage(cmd, activity) as the host does and returns what it hands back. */
    private Object ask(int cmd, Object activity) {
        MessageManager.getInstance().registerListener(new CustomMessageListener(cmd) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                GotoLiveHelperTest.this.handed.add(message.getData());
            }
        });
        MessageManager.getInstance().sendMessage(new CustomMessage<>(cmd, activity));
        return this.handed.get(this.handed.size() - 1);
    }

    /** A helper for a host page, with its callback recording each result. */
    private GotoLiveHelper helper() {
        BaseActivity<?> page = this.host.launch(new Intent(TbadkCoreApplication.getInst(), BaseActivity.class));
        this.helper = (GotoLiveHelper) ask(2004506, page);
        // profitData is kept only as a present/absent flag, so the expected lists compare plain
        // booleans and numbers.
        this.helper.setCallback((success, level, from, profitData) -> this.results.add(Arrays.asList(success, level, from, profitData != null)));
        return this.helper;
    }

    /**
     * All answers built below carry this error block with errorno 0 and an empty usermsg.
     */
    private static Error error(int errorno) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = "";
        return error.build(false);
    }

    private static GetTWAnchorInfoResIdl level(int anchorLevel) {
        TwZhiBoUser.Builder user = new TwZhiBoUser.Builder();
        user.anchor_level = anchorLevel;
        tbclient.GetTWAnchorInfo.DataRes.Builder data = new tbclient.GetTWAnchorInfo.DataRes.Builder();
        data.tw_anchor_info = user.build(false);
        GetTWAnchorInfoResIdl.Builder res = new GetTWAnchorInfoResIdl.Builder();
        res.data = data.build(false);
        res.error = error(0);
        return res.build(false);
    }

    /**
     * type is always 1 here. content is an underscore-separated string whose fields the dialog
     * tests read back one by one.
     */
    private static UpgradeTWAnchorResIdl upgraded(int result, int anchorLevel, String content) {
        DataRes.Builder data = new DataRes.Builder();
        data.result = result;
        data.type = 1;
        data.anchor_level = anchorLevel;
        data.content = content;
        UpgradeTWAnchorResIdl.Builder res = new UpgradeTWAnchorResIdl.Builder();
        res.data = data.build(false);
        res.error = error(0);
        return res.build(false);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theTasksHandAHelperToTheCallersActivity() {
        BaseActivity<?> page = this.host.launch(new Intent(TbadkCoreApplication.getInst(), BaseActivity.class));
        BaseFragmentActivity fragmentPage = this.host.launch(new Intent(TbadkCoreApplication.getInst(), BaseFragmentActivity.class));

        assertTrue(ask(2004506, page) instanceof GotoLiveHelper);
        assertTrue(ask(2004505, fragmentPage) instanceof GotoLiveHelper);
    }

    @Test
    public void theLevelCheckStoresTheLevelAndReportsIt() throws Exception {
        GotoLiveHelper helper = helper();
        LocalServer.put(309108, level(4));

        // The listener is registered before the request. The level 4 answer is then stored under a
        // key prefixed with user id 1001 and reported as success with from 100 and profit data
        // present.
        helper.registerCheckListener();
        helper.requestHostLevel();
        Host.idle();

        assertEquals(1001L, (long) LocalServer.request(309108, GetTWAnchorInfoReqIdl.class).data.user_id);
        assertEquals(4, SharedPrefHelper.getInstance().getInt("1001photolive_hostLevel", -1));
        assertEquals(Arrays.asList(Arrays.asList(true, 4, 100, true)), this.results);
    }

    @Test
    public void anUpgradeShowsTheTipTellsTheLivePageAndTheTipOpensItsLink() throws Exception {
        GotoLiveHelper helper = helper();
        List<Integer> told = new ArrayList<>();
        MessageManager.getInstance().registerListener(new CustomMessageListener(2004507) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                told.add(message.getCmd());
            }
        });
        // The content fields are title, message, link, a fourth field and a button text. The
        // assertions below show fields 1, 2 and 5 in the tip, and its yes button opens field 3.
        LocalServer.put(309111, upgraded(0, 4, "升级成功_你已是二级主播_http://localhost/privilege_关闭_去看看"));

        helper.registerUpgradeListener();
        // source 2 goes to the server as source and comes back to the callback as its from value.
        helper.requestUpgrade(2);
        Host.idle();

        UpgradeTWAnchorReqIdl sent = LocalServer.request(309111, UpgradeTWAnchorReqIdl.class);
        assertEquals(1001L, (long) sent.data.user_id);
        assertEquals(2, (int) sent.data.source);
        assertEquals(4, SharedPrefHelper.getInstance().getInt("1001photolive_hostLevel", -1));
        assertEquals(Arrays.asList(Arrays.asList(true, 4, 2, false)), this.results);
        // The live page is told through 2004507 exactly once.
        assertEquals(Arrays.asList(2004507), told);
        Dialog tip = shownDialog();
        assertEquals(Arrays.asList("升级成功", "你已是二级主播", "去看看"), Host.texts(tip.getWindow().getDecorView()));

        tip.findViewById(R.id.yes_btn).performClick();

        assertEquals("http://localhost/privilege", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getDataString());
        // Clicking yes also dismisses the tip.
        assertFalse(tip.isShowing());
    }

    @Test
    public void aFailedUpgradeShowsTheDialogWhoseButtonOpensTheGuideLinkInThePlugin() {
        GotoLiveHelper helper = helper();
        // result 1 is reported as a failure: the callback gets false with level 2 and from 1. The
        // fields are title, message, a guide link whose id parameter becomes the thread_id extra,
        // the cancel text and the confirm text.
        LocalServer.put(309111, upgraded(1, 2, "还差一步_完成任务即可升级_gotoliveguide?id=123_取消_去完成"));

        helper.registerUpgradeListener();
        helper.requestUpgrade(1);
        Host.idle();

        Dialog dialog = shownDialog();
        assertEquals("还差一步", shadowOf(dialog).getTitle().toString());
        // The confirm button text comes before the cancel text here, the reverse of their order in
        // the content.
        assertEquals(Arrays.asList("完成任务即可升级", "去完成", "取消"), Host.texts(dialog.getWindow().getDecorView()));
        assertTrue(Host.clickText(dialog.getWindow().getDecorView(), "去完成"));
        assertEquals("123", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(Arrays.asList(false, 2, 1, false)), this.results);
    }

    @Test
    public void anUpgradeAnswerHoldsTheNextRequestForADay() {
        GotoLiveHelper helper = helper();
        // A send time 25 hours ago needs a request. After one answer no request is needed, and
        // even a send time 23 hours ago still needs none.
        SendUpgradeTimer.getInstance().setSendTime(System.currentTimeMillis() - 25 * 3600_000L);
        assertTrue(SendUpgradeTimer.getInstance().needsUpgradeRequest());
        // The content is empty because only the timer is checked here, not the dialog.
        LocalServer.put(309111, upgraded(1, 2, ""));

        helper.registerUpgradeListener();
        helper.requestUpgrade(1);
        Host.idle();

        assertFalse(SendUpgradeTimer.getInstance().needsUpgradeRequest());
        SendUpgradeTimer.getInstance().setSendTime(System.currentTimeMillis() - 23 * 3600_000L);
        assertFalse(SendUpgradeTimer.getInstance().needsUpgradeRequest());
    }

    @Test
    public void listenersRegisteredAgainAfterUnregisteringStillHearTheAnswer() {
        GotoLiveHelper helper = helper();
        // Unregistering and then registering again must leave exactly one working listener: the
        // callback hears the answer once.
        helper.registerCheckListener();
        helper.unregisterListeners();
        LocalServer.put(309108, level(6));

        helper.registerCheckListener();
        helper.requestHostLevel();
        Host.idle();

        assertEquals(Arrays.asList(Arrays.asList(true, 6, 100, true)), this.results);
    }

    @Test
    public void aReleasedHelperNoLongerHearsTheAnswer() {
        GotoLiveHelper helper = helper();
        helper.registerCheckListener();
        // After release a fresh registerCheckListener is not called, and the answer stores
        // nothing, so the default -1 comes back.
        helper.release();
        LocalServer.put(309108, level(6));

        helper.requestHostLevel();
        Host.idle();

        assertEquals(-1, SharedPrefHelper.getInstance().getInt("1001photolive_hostLevel", -1));
    }
}
