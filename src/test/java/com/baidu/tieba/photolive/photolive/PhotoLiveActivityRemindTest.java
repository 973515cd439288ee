/*
 * Robolectric tests that open live thread 77 against a LocalServer with canned replies, then check
 * the guest's update-reminder row at the end of the list, what the live config changes, the
 * go-live row and the host's first-use tips. Each test queues protobuf replies from the count,
 * remind and config helpers before open(), because the page asks for them while it opens; open()
 * itself always queues the three-floor JSON page. Messages dispatched through MessageManager stand
 * in for events from other screens. Host.idle() lets queued work run before each check.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import protobuf.Error;
import protobuf.QueryLivePostConfig.QueryLivePostConfigResIdl;
import protobuf.QueryRemindCountForLivePost.QueryRemindCountForLivePostResIdl;
import protobuf.RemindUpdateForLivePost.RemindUpdateForLivePostResIdl;
import server.LocalServer;

/** The live page's update reminders, live config, go-live row and first-use tips (jobs N1-N5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoLiveActivityRemindTest {
    /**
     * JUnit builds a new instance for every test, so each test starts logged in as account 2002.
     * Tests that need the thread's author call login again with 1001.
     */
    private final Host host = new Host().login("2002", "guest");

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * Success error block (errorno 0), shared by every canned reply built below.
     */
    private static Error ok() {
        Error.Builder error = new Error.Builder();
        error.errorno = 0;
        return error.build(false);
    }

    /** The last page of live thread 77 by host 1001, with three floors. */
    private static String page() throws Exception {
        // The floors get ids 91, 92 and 93 by string joining, all by author 1001. The tests treat
        // floor 3, with text "floor 3", as the last floor, the one the reminder row follows.
        JSONArray posts = new JSONArray();
        for (int floor = 1; floor <= 3; floor++) {
            JSONArray content = new JSONArray().put(new JSONObject().put("type", 1).put("text", "floor " + floor));
            posts.put(new JSONObject().put("id", "9" + floor).put("floor", floor).put("author", new JSONObject().put("id", "1001")).put("content", content));
        }
        JSONObject thread = new JSONObject().put("id", "77").put("title", "Live").put("author", new JSONObject().put("id", "1001").put("name_show", "Host"));
        // has_more 0 gives a single page. The reminder tests expect the reminder row as the list's
        // last row, right after floor 3.
        return new JSONObject().put("thread", thread).put("post_list", posts).put("page", new JSONObject().put("has_more", 0)).toString();
    }

    /**
     * Reply to the remind-count query. remindCount feeds the count text, so count(5, 1) leads to
     * 已有5人催更, and canRemind 1 leaves the 催更 button ready to tap.
     */
    private static QueryRemindCountForLivePostResIdl count(int remindCount, int canRemind) {
        protobuf.QueryRemindCountForLivePost.DataRes.Builder data = new protobuf.QueryRemindCountForLivePost.DataRes.Builder();
        data.remindCount = remindCount;
        data.canRemind = canRemind;
        data.remindLevel = 0;
        QueryRemindCountForLivePostResIdl.Builder res = new QueryRemindCountForLivePostResIdl.Builder();
        res.error = ok();
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * Reply to a remind action. canRemind is always 0 here, which the remind test sees as 已催更 and
     * a grey button. The barrage text is the one the test expects in the barrage dialog.
     */
    private static RemindUpdateForLivePostResIdl remind(int remindCount, String barrage) {
        protobuf.RemindUpdateForLivePost.DataRes.Builder data = new protobuf.RemindUpdateForLivePost.DataRes.Builder();
        data.remindCount = remindCount;
        data.canRemind = 0;
        data.remindLevel = 0;
        data.barrageContent = barrage;
        RemindUpdateForLivePostResIdl.Builder res = new RemindUpdateForLivePostResIdl.Builder();
        res.error = ok();
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * Puts the test's names onto the protobuf fields. anchorCheckMsg carries a link such as
     * gotoliveguide:tid=55. pullCommentFrequence is the rate passed to the comment page, and
     * headlineAd the go-live row's title. shareSwitch 0 hides the share item, and callerErrMsg is
     * the text for a host without the call right.
     */
    private static QueryLivePostConfigResIdl config(String url, int pollRate, String title, int share, String noCallRight) {
        protobuf.QueryLivePostConfig.DataRes.Builder data = new protobuf.QueryLivePostConfig.DataRes.Builder();
        data.anchorCheckMsg = url;
        data.pullCommentFrequence = pollRate;
        data.headlineAd = title;
        data.shareSwitch = share;
        data.callerErrMsg = noCallRight;
        QueryLivePostConfigResIdl.Builder res = new QueryLivePostConfigResIdl.Builder();
        res.error = ok();
        res.data = data.build(false);
        return res.build(false);
    }

    /**
     * Queues the page under 302001, then opens thread 77. Any reply the page needs while opening
     * must be queued before this call.
     */
    private PhotoLiveActivity open() throws Exception {
        LocalServer.put(302001, page());
        return this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "77").build());
    }

    /**
     * One list of texts per row, read from the end in the tests because the reminder row comes
     * last.
     */
    private static List<List<String>> rows(PhotoLiveActivity page) {
        return Host.rows((ListView) page.findViewById(R.id.photo_live_list));
    }

    /** A fresh view of the list row that shows the text. */
    private static View row(PhotoLiveActivity page, String text) {
        // Each row is built afresh through the adapter with no convertView, so the view returned
        // is not the one in the list. Clicks on it still run its listeners, but later state must
        // be read from a new row() call, which is how the remind test finds 已催更. If no row shows
        // the text, it fails and lists every row's texts.
        ListView list = page.findViewById(R.id.photo_live_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            if (Host.texts(view).contains(text)) {
                return view;
            }
        }
        throw new AssertionError(text + " not in " + rows(page));
    }

    @Test
    public void guestSeesTheLastFloorUpdateCount() throws Exception {
        // Five earlier reminders, with reminding allowed. open() sends this query while starting,
        // and the recorded request shows it was for thread 77.
        LocalServer.put(107169, count(5, 1));
        PhotoLiveActivity page = open();
        assertEquals(77L, (long) LocalServer.request(107169, protobuf.QueryRemindCountForLivePost.QueryRemindCountForLivePostReqIdl.class).data.threadId);
        List<List<String>> rows = rows(page);
        assertTrue(rows.toString(), rows.get(rows.size() - 1).containsAll(List.of("已有5人催更", "催更")));
    }

    @Test
    public void remindingTheHostUpdatesTheRowAndShowsTheReminderAsALocalReply() throws Exception {
        LocalServer.put(107169, count(5, 1));
        PhotoLiveActivity page = open();
        LocalServer.put(107168, remind(6, "主播快更新"));
        View row = row(page, "催更");
        // The animation is checked before idle() because the remind reply has not been handled
        // yet.
        Host.clickText(row, "催更");
        // The row's image animates while the reminder is on its way.
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.lastFloorUpdateGuestImage)).getDrawable()).isRunning());
        // Lets the queued 107168 reply arrive, taking the count from 5 to 6 and the button text to
        // 已催更.
        Host.idle();
        assertEquals(77L, (long) LocalServer.request(107168, protobuf.RemindUpdateForLivePost.RemindUpdateForLivePostReqIdl.class).data.threadId);
        List<List<String>> rows = rows(page);
        assertTrue(rows.toString(), rows.get(rows.size() - 1).containsAll(List.of("已有6人催更", "已催更")));
        // No more reminders today: the button turns grey.
        assertEquals(R.drawable.btn_gray, shadowOf(row(page, "已催更").findViewById(R.id.lastFloorUpdateGuestBtn).getBackground()).getCreatedFromResId());
        // The reminder is a local reply to the last floor, shown in the barrage.
        assertEquals(List.of("3楼", "01-01 00:00", "floor 3", "1"), rows.get(rows.size() - 2));
        assertEquals(List.of("主播快更新"), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void theRowGoesOnAnErrorAndAsksAVisitorToLogInFirst() throws Exception {
        // Nothing is queued for 107169 here, so with no count the last row is floor 3 rather than
        // a reminder row.
        PhotoLiveActivity page = open();
        List<List<String>> rows = rows(page);
        assertTrue(rows.toString(), rows.get(rows.size() - 1).contains("floor 3"));
        // With no account and a count now queued, a second open shows the visitor wording. Tapping
        // 催更 must start a screen for result 11003 and send no remind request.
        TbadkCoreApplication.setCurrentAccount(null);
        LocalServer.put(107169, count(5, 1));
        page = open();
        Host.clickText(row(page, "登录后催主播更新"), "催更");
        Host.idle();
        assertEquals(11003, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertEquals(0, LocalServer.requestCount(107168));
    }

    @Test
    public void theLiveConfigSetsTheTitlePollRateShareSwitchAndNoCallRightMessage() throws Exception {
        // shareSwitch 0 and a poll rate of 7. The config request must carry the logged-in user id,
        // 2002.
        LocalServer.put(107136, config("gotoliveguide:tid=55", 7, "来直播吧", 0, "还不能召唤"));
        PhotoLiveActivity page = open();
        assertEquals(2002L, (long) LocalServer.request(107136, protobuf.QueryLivePostConfig.QueryLivePostConfigReqIdl.class).data.userId);
        assertTrue(rows(page).toString(), Host.texts(row(page, "来直播吧")).contains("来直播吧"));
        page.openMoreMenu();
        GridView grid = shadowOf(TbadkCoreApplication.getInst()).getLatestPopupWindow().getContentView().findViewById(R.id.pl_more_gridview);
        // Gathers the texts of every item in the more menu's grid, so the check covers the whole
        // menu.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.addAll(Host.texts(grid.getAdapter().getView(i, null, grid)));
        }
        assertFalse(items.toString(), items.contains("分享"));
        // Floor 2's discuss button starts the comment page with the configured rate as
        // pull_comment_per_sec.
        row(page, "floor 2").findViewById(R.id.discuss).performClick();
        assertEquals(7, shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getIntExtra("pull_comment_per_sec", 0));
        // The host's great-call page gets the message for a host without the right.
        this.host.login("1001", "host");
        // Action 3 is run straight on the page after switching to the host account, not through
        // the menu.
        page.onAction(3);
        assertEquals("还不能召唤", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("no_rights_msg"));
    }

    @Test
    public void theGoLiveRowShowsOnceAndItsButtonOpensTheConfiguredLink() throws Exception {
        // shareSwitch 1 and an empty callerErrMsg. The go-live row, found by 我也要直播, must appear
        // exactly once, and its button opens tid 55 taken from the configured link.
        LocalServer.put(107136, config("gotoliveguide:tid=55", 7, "来直播吧", 1, ""));
        PhotoLiveActivity page = open();
        assertEquals(rows(page).toString(), 1, rows(page).stream().filter(texts -> texts.contains("我也要直播")).count());
        row(page, "来直播吧").findViewById(R.id.go_to_live_btn).performClick();
        Intent live = shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity();
        assertEquals("55", live.getStringExtra("thread_id"));
    }

    @Test
    public void theLiveEnabledMessageRemovesTheGoLiveRowOnceTheHostHasALevel() throws Exception {
        LocalServer.put(107136, config("gotoliveguide:tid=55", 7, "来直播吧", 1, ""));
        PhotoLiveActivity page = open();
        // Level -1 keeps one go-live row and level 3 leaves none. The preference key is the
        // account id 2002 followed by photolive_hostLevel, and message 2004508 is dispatched after
        // each write.
        for (int level : new int[] {-1, 3}) {
            SharedPrefHelper.getInstance().putInt("2002photolive_hostLevel", level);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004508));
            Host.idle();
            assertEquals(level < 0 ? 1 : 0, rows(page).stream().filter(texts -> texts.contains("我也要直播")).count());
        }
    }

    @Test
    public void theFirstUseTipsShowOnce() throws Exception {
        // Logged in as 1001, the thread's author, so the host's tips are expected on open.
        this.host.login("1001", "host");
        PhotoLiveActivity page = open();
        String moreTip = "点这里打开更多功能";
        String updateTip = "直播更新了？看看怎样让更多人看到";
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains(moreTip));
        Host.clickText(page.getWindow().getDecorView(), moreTip);
        assertTrue(shadowOf(TbadkCoreApplication.getInst()).getLatestPopupWindow().isShowing());
        // The host's new floor shows the update tip; a tap opens its guide, and it stays away after.
        for (int update = 0; update < 2; update++) {
            // On the first pass the update tip must show, and the tap opens its guide. On the
            // second pass a new floor event must no longer show it.
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004510, new PostWriteCallBackData()));
            Host.idle();
            assertEquals(update == 0, Host.texts(page).contains(updateTip));
            Host.clickText(page.getWindow().getDecorView(), updateTip);
        }
        // The guide opened by the first tap carries this thread id.
        assertEquals("4137970656", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
        // A fresh open shows no more-menu tip, so the tip's shown state lasts beyond this page.
        assertFalse(Host.texts(open()).contains(moreTip));
    }

    @Test
    public void aTapOnTheDimmedPageClosesTheTipAndCountsTheUpdateTipAsSeen() throws Exception {
        this.host.login("1001", "host");
        PhotoLiveActivity page = open();
        // The dimmed layer is a visible sibling of first_update_thread whose class is exactly
        // View. Clicking it must close the more-menu tip.
        ViewGroup root = (ViewGroup) page.findViewById(R.id.first_update_thread).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getClass() == View.class && root.getChildAt(i).getVisibility() == View.VISIBLE) {
                root.getChildAt(i).performClick();
            }
        }
        assertFalse(Host.texts(page).contains("点这里打开更多功能"));
        // After that tap, a host floor event must not show the update tip either, since the
        // dimmed-layer tap counted it as seen.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004510, new PostWriteCallBackData()));
        Host.idle();
        assertFalse(Host.texts(page).contains("直播更新了？看看怎样让更多人看到"));
    }
}
