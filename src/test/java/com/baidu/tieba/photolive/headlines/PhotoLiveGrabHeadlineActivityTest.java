/*
 * Exercises the headline page for thread 20 in forum 10, hosted by user 2001. Opening it asks the
 * server for the rules (107153) and the hot list (107152) and passes a permission check. The page
 * then shows ranked lives, a bottom bar for the current live and a support button. Support calls
 * 107150, and its error number chooses between a rank toast, a follow offer and a dialog with the
 * server's text. The static builders live, lives and hotList are shared with the hot list page
 * test, so their field values set what both tests look for.
 */
package com.baidu.tieba.photolive.headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineActivityConfig;
import com.baidu.tbadk.permission.PermissionHelper;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protobuf.Error;
import protobuf.GetTWHotBenefitRule.BenefitInfo;
import protobuf.GetTWHotBenefitRule.GetTWHotBenefitRuleReqIdl;
import protobuf.GetTWHotBenefitRule.GetTWHotBenefitRuleResIdl;
import protobuf.GetTWHotLiveList.GetTWHotLiveListReqIdl;
import protobuf.GetTWHotLiveList.GetTWHotLiveListResIdl;
import protobuf.IncrHotTWLive.IncrHotTWLiveReqIdl;
import protobuf.IncrHotTWLive.IncrHotTWLiveResIdl;
import protobuf.UserInfo;
import protobuf.ZhiBoInfoTW;
import protobuf.Zan;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoLiveGrabHeadlineActivityTest {
    private final Host host = new Host().login("1001", "me");

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * Every value comes from the id so rows can be told apart: live(21, "u21") has user 2021,
     * portrait "portrait_u21", title "live 21", zan count 21 and rank 5, always in forum 10.
     */
    static ZhiBoInfoTW live(long threadId, String userName) {
        UserInfo.Builder user = new UserInfo.Builder();
        user.userId = threadId + 2000;
        user.userName = userName;
        user.portrait = "portrait_" + userName;
        Zan.Builder zan = new Zan.Builder();
        zan.num = (int) threadId;
        ZhiBoInfoTW.Builder live = new ZhiBoInfoTW.Builder();
        live.threadId = threadId;
        live.forumId = 10L;
        live.title = "live " + threadId;
        live.userInfo = user.build(false);
        live.zan = zan.build(false);
        live.rank = 5;
        return live.build(true);
    }

    /**
     * Ids run from `from` to from + count - 1, named "u" + id; lives(21, 2) gives u21 and u22.
     */
    static List<ZhiBoInfoTW> lives(int from, int count) {
        List<ZhiBoInfoTW> lives = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            lives.add(live(i, "u" + i));
        }
        return lives;
    }

    /**
     * Every answer also carries the current live as thread 20 named "current", which fills the
     * bottom bar. In the countdown test a nextUpdateTime of 150 goes with 150 seconds of idling
     * before the list is fetched again.
     */
    static GetTWHotLiveListResIdl hotList(List<ZhiBoInfoTW> lives, int nextUpdateTime) {
        protobuf.GetTWHotLiveList.DataRes.Builder data = new protobuf.GetTWHotLiveList.DataRes.Builder();
        data.hotLiveList = lives;
        data.curLiveList = live(20, "current");
        data.nextUpdateTime = nextUpdateTime;
        GetTWHotLiveListResIdl.Builder res = new GetTWHotLiveListResIdl.Builder();
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * There is always one benefit, "shown on top", and the rules as given, which may be none.
     */
    private static GetTWHotBenefitRuleResIdl rules(String... rules) {
        BenefitInfo.Builder benefit = new BenefitInfo.Builder();
        benefit.benefit = "shown on top";
        protobuf.GetTWHotBenefitRule.DataRes.Builder data = new protobuf.GetTWHotBenefitRule.DataRes.Builder();
        data.benefitInfo = Arrays.asList(benefit.build(false));
        data.rules = Arrays.asList(rules);
        GetTWHotBenefitRuleResIdl.Builder res = new GetTWHotBenefitRuleResIdl.Builder();
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * zanNum is always 99. The success test turns rank into the toast's rank line, and the failure
     * tests read usermsg.
     */
    private static IncrHotTWLiveResIdl support(int errorno, String usermsg, int rank) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        protobuf.IncrHotTWLive.DataRes.Builder data = new protobuf.IncrHotTWLive.DataRes.Builder();
        data.rank = rank;
        data.zanNum = 99;
        IncrHotTWLiveResIdl.Builder res = new IncrHotTWLiveResIdl.Builder();
        res.error = error.build(false);
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * The default open has two lives (21 and 22), a 150 countdown and two rules.
     */
    private PhotoLiveGrabHeadlineActivity open(int from) {
        LocalServer.put(107152, hotList(lives(21, 2), 150));
        return open(from, rules("rule 1", "rule 2"));
    }

    /** Opens the page of thread 20 in forum 10, hosted by user 2001. */
    private PhotoLiveGrabHeadlineActivity open(int from, GetTWHotBenefitRuleResIdl rules) {
        LocalServer.put(107153, rules);
        // The permission check answers error_code 0, so the publish parts start out visible.
        LocalServer.put(PermissionHelper.CMD, "{\"error_code\": 0}");
        // The arguments are forum 10, thread 20, the caller's from value, host user 2001 and that
        // user's portrait.
        return this.host.open(new PhotoLiveHeadlineActivityConfig(TbadkCoreApplication.getInst())
                .createConfig("10", "20", from, "2001", "portrait_2001"));
    }

    private static ListView list(PhotoLiveGrabHeadlineActivity page) {
        return page.findViewById(R.id.content_list);
    }

    private static Intent nextStarted() {
        return shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity();
    }

    @Test
    public void showsTheRulesAndTheRankedLivesTheServerAnswers() throws Exception {
        PhotoLiveGrabHeadlineActivity page = open(2);

        assertEquals(20L, (long) LocalServer.request(107153, GetTWHotBenefitRuleReqIdl.class).data.threadId);
        GetTWHotLiveListReqIdl sent = LocalServer.request(107152, GetTWHotLiveListReqIdl.class);
        // threadId 20, forumId 10, offset 0 and rn 10, in that order.
        assertEquals(Arrays.asList(20L, 10, 0, 10), Arrays.asList(sent.data.threadId, sent.data.forumId, sent.data.offset, sent.data.rn));
        List<String> texts = Host.texts(page);
        assertTrue(texts.containsAll(Arrays.asList("u21", "live 21", "u22", "live 22", "shown on top", "3")));
        // the bottom bar: the current live and the support button
        assertTrue(texts.containsAll(Arrays.asList("current", "live 20", page.getString(R.string.photo_live_headline_support))));
    }

    @Test
    public void theCountdownsEndAndTheRefreshButtonFetchTheHotListAgain() {
        PhotoLiveGrabHeadlineActivity page = open(2);

        // Idling the main looper for the 150 seconds of nextUpdateTime brings the second hot list
        // request. The rules_action click below brings the third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertEquals(2, LocalServer.requestCount(107152));

        page.findViewById(R.id.rules_action).performClick();
        Host.idle();
        assertEquals(3, LocalServer.requestCount(107152));
    }

    @Test
    public void supportSendsTheLiveAndShowsTheRankThenRefreshes() throws Exception {
        PhotoLiveGrabHeadlineActivity page = open(2);
        LocalServer.put(107150, support(0, "", 3));

        page.findViewById(R.id.headline_support).performClick();
        Host.idle();

        IncrHotTWLiveReqIdl sent = LocalServer.request(107150, IncrHotTWLiveReqIdl.class);
        assertEquals(Arrays.asList(20L, 10), Arrays.asList(sent.data.threadId, sent.data.forumId));
        List<String> toast = Host.texts(ShadowToast.getLatestToast().getView());
        // The toast shows the success text, then a rank line built from rank 3.
        assertEquals(Arrays.asList(page.getString(R.string.photo_live_headline_support_success), "当前排名第3名"), toast);
        assertEquals(2, LocalServer.requestCount(107152));
    }

    @Test
    public void supportOffersFollowOn3200003AndSupportsAgainOnceFollowed() {
        PhotoLiveGrabHeadlineActivity page = open(2);
        // 3200003 brings up the follow offer. Its button follows user 2001 through 2001115 and
        // then sends support again, which is why 107150 is requested twice.
        LocalServer.put(107150, support(3200003, "follow first", 0));
        LocalServer.put(2001115, "{\"error_code\": 0}");

        page.findViewById(R.id.headline_support).performClick();
        Host.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains(page.getString(R.string.photo_live_headline_attention_tips)));
        Host.clickText(dialog, page.getString(R.string.photo_live_headline_attention_btn2));
        Host.idle();

        assertEquals("2001", LocalServer.params(2001115).get("user_id"));
        assertEquals(2, LocalServer.requestCount(107150));
    }

    @Test
    public void supportShowsTheServersTextInADialogOn3200002() {
        PhotoLiveGrabHeadlineActivity page = open(2);
        // With 3200002, usermsg is shown as-is in a dialog.
        LocalServer.put(107150, support(3200002, "set a cover first", 0));

        page.findViewById(R.id.headline_support).performClick();
        Host.idle();

        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("set a cover first"));
    }

    @Test
    public void aRankedRowOpensItsLiveAndMoreOpensTheHotList() {
        // Ten lives fill the rows: position 0 is the header, 1 the countdown, 2 to 11 lives 21 to
        // 30, and 12 the more row, which opens the hot list with the forum and thread ids.
        LocalServer.put(107152, hotList(lives(21, 10), 150));
        ListView list = list(open(2, rules()));

        // header, countdown, then the lives
        list.performItemClick(null, 2, 0);
        assertEquals("21", nextStarted().getStringExtra("thread_id"));

        list.performItemClick(null, 12, 0);
        Intent hotList = nextStarted();
        assertEquals(PhotoLiveHotListActivity.class.getName(), hotList.getComponent().getClassName());
        assertEquals(Arrays.asList("10", "20"), Arrays.asList(hotList.getStringExtra("forum_id"), hotList.getStringExtra("thread_id")));
    }

    @Test
    public void theRulesIconOpensTheRulesPage() {
        PhotoLiveGrabHeadlineActivity page = open(2);

        page.findViewById(R.id.rules_icon).performClick();
        PhotoLiveHeadlineRulesActivity rules = this.host.launch(nextStarted());

        assertEquals(Arrays.asList("<", page.getString(R.string.photo_live_headline_rules_title), "rule 1", "rule 2"), Host.texts(rules));
    }

    @Test
    public void aRetryAfterAFailedHotListDoesNotDoubleTheRules() {
        // No hot list answer is put before this open, so the first load fails and shows the net
        // error. After the refresh succeeds, the rules extra must still hold two entries, not
        // four.
        PhotoLiveGrabHeadlineActivity page = open(2, rules("rule 1", "rule 2"));
        assertTrue(Host.texts(page).contains(page.getString(R.string.neterror)));

        LocalServer.put(107152, hotList(lives(21, 2), 150));
        // Clicks the retry button by its text.
        Host.clickText(page.getWindow().getDecorView(), "刷新");
        Host.idle();
        page.findViewById(R.id.rules_icon).performClick();

        assertEquals(Arrays.asList("rule 1", "rule 2"), nextStarted().getStringArrayListExtra("datas"));
    }

    @Test
    public void theLiveListIconOpensTheForumsLiveList() {
        PhotoLiveGrabHeadlineActivity page = open(1);

        page.findViewById(R.id.live_list_icon).performClick();

        assertEquals("10", nextStarted().getStringExtra("forum_id"));
    }

    @Test
    public void aRefusedPermissionHidesThePublishPartsAndTellsTheLivePage() {
        PhotoLiveGrabHeadlineActivity page = open(2);
        assertTrue(page.findViewById(R.id.publish_live_icon).isShown());
        List<Integer> told = new ArrayList<>();
        MessageManager.getInstance().registerListener(new CustomMessageListener(2004508) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                told.add(message.getCmd());
            }
        });
        // The permission check now answers error_code 5, which counts as a refusal.
        LocalServer.put(PermissionHelper.CMD, "{\"error_code\": 5}");

        page.findViewById(R.id.publish_live_icon).performClick();

        // The click checks permission again (the second request), hides the icon and posts 2004508
        // once.
        assertEquals(2, LocalServer.requestCount(PermissionHelper.CMD));
        assertFalse(page.findViewById(R.id.publish_live_icon).isShown());
        assertEquals(Arrays.asList(2004508), told);
    }

    @Test
    public void anAvatarOpensTheProfile() {
        PhotoLiveGrabHeadlineActivity page = open(2);
        ListView list = list(page);

        // Child 2 is the first live's row, after the header and the countdown. Its avatar opens
        // user 2021, the id live(21) gave.
        list.getChildAt(2).findViewById(R.id.photo_live_hot_item_head_image).performClick();

        assertEquals("2021", nextStarted().getStringExtra("user_id"));
    }
}
