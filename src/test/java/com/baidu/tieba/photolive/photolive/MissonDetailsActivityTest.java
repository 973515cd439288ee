/*
 * Tests the mission details page, which loads the host's tasks and level profits for user 1001 at
 * level 4 from the answer under 309282. The list is a head view, then a profit view with two
 * grids, then one row per task. Each task's id decides what a tap on its row does. Some rows open
 * another page, some for a result that answer() feeds back. Others send a request directly:
 * following under 309286, setting the guide description under 309284. Once every task is complete
 * the page asks for an upgrade under 309111, reloads at the new level, and returns the outcome to
 * its caller when it finishes.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MissonDetailsActivityConfig;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;
import tbclient.Error;
import tbclient.GetTWAnchorTask.DataRes;
import tbclient.GetTWAnchorTask.GetTWAnchorTaskReqIdl;
import tbclient.GetTWAnchorTask.GetTWAnchorTaskResIdl;
import tbclient.SetFollowStatus.SetFollowStatusReqIdl;
import tbclient.SetFollowStatus.SetFollowStatusResIdl;
import tbclient.SetTWGuideDesc.SetTWGuideDescReqIdl;
import tbclient.SetTWGuideDesc.SetTWGuideDescResIdl;
import tbclient.TwAnchorProfit;
import tbclient.TwAnchorProfitItem;
import tbclient.TwAnchorTask;
import tbclient.TwAnchorTaskItem;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorReqIdl;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl;

@RunWith(RobolectricTestRunner.class)
public class MissonDetailsActivityTest {
    private final Host host = new Host().login("1001", "host");

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * complete set to 1 marks a task as done, which shows the complete icon on its row.
     */
    private static TwAnchorTaskItem task(int id, String name, String progress, int complete) {
        TwAnchorTaskItem.Builder builder = new TwAnchorTaskItem.Builder();
        builder.id = id;
        builder.name = name;
        builder.icon = "http://localhost/task/" + id;
        builder.progress = progress;
        builder.complete = complete;
        return builder.build(false);
    }

    /**
     * available_anchor_level decides which of the two grids the profit appears in and which "Lv."
     * text it gets.
     */
    private static TwAnchorProfitItem profit(String name, int level) {
        TwAnchorProfitItem.Builder builder = new TwAnchorProfitItem.Builder();
        builder.name = name;
        builder.icon_unlock_url = "http://localhost/profit/" + level;
        builder.available_anchor_level = level;
        return builder.build(false);
    }

    private static Error error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        return error.build(false);
    }

    private static SetFollowStatusResIdl followed(Error error) {
        SetFollowStatusResIdl.Builder res = new SetFollowStatusResIdl.Builder();
        res.error = error;
        return res.build(false);
    }

    /**
     * The main line's name and the describe text show in the page, and the tasks become its rows
     * in the order given.
     */
    private static GetTWAnchorTaskResIdl details(int level, List<TwAnchorProfitItem> profits, TwAnchorTaskItem... tasks) {
        TwAnchorProfit.Builder profit = new TwAnchorProfit.Builder();
        profit.profit_list = profits;
        TwAnchorTask.Builder mainLine = new TwAnchorTask.Builder();
        mainLine.task_name = "更多特权";
        mainLine.task_list = Arrays.asList(tasks);
        DataRes.Builder data = new DataRes.Builder();
        data.user_level = level;
        data.describe = "升级解锁特权";
        data.profit = profit.build(false);
        data.main_line = mainLine.build(false);
        GetTWAnchorTaskResIdl.Builder res = new GetTWAnchorTaskResIdl.Builder();
        res.error = error(0, "");
        res.data = data.build(false);
        return res.build(false);
    }

    private static GetTWAnchorTaskResIdl details(TwAnchorTaskItem... tasks) {
        // Level 4 with profits at levels 2 and 8 is the setup most tests use.
        return details(4, Arrays.asList(profit("粉丝昵称", 2), profit("大召唤术", 8)), tasks);
    }

    private MissonDetailsActivity open(String from) {
        // The 24004, the level 4, the thread id string, the 3 and "fans" come back as the
        // host_level, thread_id, floor_num and fans_nickname extras that aTaskRowOpensItsScreen
        // checks.
        return this.host.open(new MissonDetailsActivityConfig(TbadkCoreApplication.getInst(), 24004, 4, "portrait_1001", "host",
                from, "4251725883", "live", "forum", 7L, 3, 1, null, "fans"));
    }

    private static ListView list(Activity page) {
        return page.findViewById(R.id.misson_details_list);
    }

    /** The task row of the position, as the list shows it (after the head and the profit view). */
    private static View row(Activity page, int position) {
        ListView list = list(page);
        // Task rows start at adapter position 2, after the head view and the profit view.
        return list.getAdapter().getView(2 + position, null, list).findViewById(R.id.misson_item_view);
    }

    private static List<String> gridTexts(Activity page, int gridId) {
        ListView list = list(page);
        // Adapter position 1 is the profit view, which holds both grids.
        GridView grid = list.getAdapter().getView(1, null, list).findViewById(gridId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.addAll(Host.texts(grid.getAdapter().getView(i, null, grid)));
        }
        return texts;
    }

    private static boolean completed(View row) {
        return row.findViewById(R.id.complete_icon).getVisibility() == View.VISIBLE;
    }

    private static Intent result(String key, Object value) {
        Intent data = new Intent();
        // Boolean values and strings need different putExtra overloads, so the value's type
        // decides which one is used.
        if (value instanceof Boolean) {
            data.putExtra(key, (Boolean) value);
        } else {
            data.putExtra(key, (String) value);
        }
        return data;
    }

    /** Feeds the result of the page that the last click opened back to the mission page. */
    private static void answer(Activity page, Intent data) {
        // Feeding back the last started intent lets the page match the result to the request code
        // it used, as a real result would.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, data);
        Host.idle();
    }

    @Test
    public void showsTheTasksAndProfitsWithProgress() throws Exception {
        // Three kinds of row: task 3 with no progress gets the one-key button, task 7 shows its
        // progress text, and task 1 is complete.
        LocalServer.put(309282, details(task(3, "关注10个主播", "", 0), task(7, "使用大召唤术", "还需3次", 0), task(1, "直播贴更新", "已更新", 1)));

        Activity page = open("from_photo_live");

        GetTWAnchorTaskReqIdl sent = LocalServer.request(309282, GetTWAnchorTaskReqIdl.class);
        assertEquals(1001L, (long) sent.data.user_id);
        assertEquals(4, (int) sent.data.user_level);
        assertEquals(Arrays.asList("关注10个主播", page.getString(R.string.one_key_complete)), Host.texts(row(page, 0)));
        assertEquals(Arrays.asList("使用大召唤术", "还需3次"), Host.texts(row(page, 1)));
        assertEquals(Arrays.asList("直播贴更新"), Host.texts(row(page, 2)));
        assertTrue(completed(row(page, 2)));
        // The level-8 profit shows as "Lv.3" and the level-2 profit as "Lv.1".
        assertEquals(Arrays.asList("大召唤术", "Lv.3"), gridTexts(page, R.id.level_profit));
        assertEquals(Arrays.asList("粉丝昵称", "Lv.1"), gridTexts(page, R.id.other_level_profit));
        assertTrue(Host.texts(page).containsAll(Arrays.asList("host", "升级解锁特权", "更多特权")));
        // A row drawn again into a recycled row keeps its holder and shows the new task.
        ListView list = list(page);
        // Passing the view of position 2 as the convert view for position 3 checks that a reused
        // row takes the new task's texts.
        View recycled = list.getAdapter().getView(2, null, list);
        assertEquals(Arrays.asList("使用大召唤术", "还需3次"), Host.texts(list.getAdapter().getView(3, recycled, list)));
    }

    @Test
    public void anErrorShowsTheRefreshViewAndRetryLoadsAgain() {
        GetTWAnchorTaskResIdl.Builder failed = new GetTWAnchorTaskResIdl.Builder();
        failed.error = error(110, "服务器繁忙");
        LocalServer.put(309282, failed.build(false));
        Activity page = open("from_photo_live");

        assertTrue(Host.texts(page).contains("服务器繁忙"));
        assertFalse(list(page).isShown());

        LocalServer.put(309282, details(task(3, "关注10个主播", "", 0)));
        ArrayList<View> retry = new ArrayList<>();
        // The refresh view's retry control is found by its text "刷新".
        page.getWindow().getDecorView().findViewsWithText(retry, "刷新", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        Host.idle();

        // The first load and the retry make two requests, and after the retry the list is shown.
        assertEquals(2, LocalServer.requestCount(309282));
        assertTrue(list(page).isShown());
        assertEquals("关注10个主播", Host.texts(row(page, 0)).get(0));
    }

    @Test
    public void aTaskRowOpensItsScreen() {
        // Each row's task id picks its screen: 9 is the PK list, 4 the guide, 5 the nickname, 7
        // the great call, 6 the album and 1 the writing page.
        LocalServer.put(309282, details(task(9, "PK", "", 0), task(4, "攻略", "", 0), task(5, "昵称", "", 0), task(7, "召唤", "1", 0), task(6, "封面", "", 0), task(1, "更新", "", 0)));
        Activity page = open("from_photo_live");

        row(page, 0).performClick();
        assertEquals(4, shadowOf(page).getNextStartedActivity().getIntExtra("host_level", 0));
        row(page, 1).performClick();
        // The guide opens for result 24003 so its scan_all can come back here.
        assertEquals(24003, shadowOf(page).getNextStartedActivityForResult().requestCode);
        row(page, 2).performClick();
        Intent nickname = shadowOf(page).getNextStartedActivity();
        // trick_type 1 is the nickname form, carrying the current name; trick_type 2, next, is the
        // great call, carrying the thread id as a long.
        assertEquals(1, nickname.getIntExtra("trick_type", 0));
        assertEquals("fans", nickname.getStringExtra("fans_nickname"));
        row(page, 3).performClick();
        Intent greatCall = shadowOf(page).getNextStartedActivity();
        assertEquals(2, greatCall.getIntExtra("trick_type", 0));
        assertEquals(4251725883L, greatCall.getLongExtra("thread_id", 0));
        row(page, 4).performClick();
        assertEquals(12002, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // Only after the album row does the live button text appear, and clicking it opens
        // PhotoLiveActivity.
        assertTrue(Host.clickText(page.getWindow().getDecorView(), page.getString(R.string.anchor_live_button_text)));
        assertEquals(PhotoLiveActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        row(page, 5).performClick();
        Intent write = shadowOf(page).getNextStartedActivity();
        // The writing page gets the thread id as a string and floor 3, and the mission page
        // finishes after opening it.
        assertEquals("4251725883", write.getStringExtra("thread_id"));
        assertEquals(3, write.getIntExtra("floor_num", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void fromAPersonPageEveryTaskButTheNicknameOpensMyLives() {
        LocalServer.put(309282, details(task(6, "封面", "", 0), task(5, "昵称", "", 0)));
        Activity page = open("from_person");

        row(page, 0).performClick();
        // my lives opens as a plain page, where the album would open for result 12002
        assertEquals(-1, shadowOf(page).getNextStartedActivityForResult().requestCode);
        row(page, 1).performClick();
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("trick_type", 0));
    }

    @Test
    public void oneKeyAttentionIsSentAndCompletesItsTask() throws Exception {
        LocalServer.put(309282, details(task(3, "关注10个主播", "", 0), task(5, "昵称", "", 0)));
        Activity page = open("from_photo_live");
        // The follow answer can be registered after opening, because the request goes out only
        // when the row is clicked.
        LocalServer.put(309286, followed(error(0, "")));

        row(page, 0).performClick();
        Host.idle();

        // The one-key row sends the follow request for the logged-in user.
        assertEquals(1001L, (long) LocalServer.request(309286, SetFollowStatusReqIdl.class).data.user_id);
        assertEquals(page.getString(R.string.misson_post_success), ShadowToast.getTextOfLatestToast());
        // A success answer shows the success toast and marks the row complete.
        assertTrue(completed(row(page, 0)));
    }

    @Test
    public void aFailedAttentionShowsTheErrorAndLeavesTheTask() {
        LocalServer.put(309282, details(task(3, "关注10个主播", "", 0), task(5, "昵称", "", 0)));
        Activity page = open("from_photo_live");
        LocalServer.put(309286, followed(error(3, "关注失败")));

        row(page, 0).performClick();
        Host.idle();

        // On error 3 the usermsg is toasted and the task stays incomplete.
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertFalse(completed(row(page, 0)));
    }

    @Test
    public void theGuideReadToTheEndSendsTheGuideDescription() throws Exception {
        LocalServer.put(309282, details(task(4, "看攻略", "", 0), task(5, "昵称", "", 0)));
        Activity page = open("from_photo_live");
        SetTWGuideDescResIdl.Builder saved = new SetTWGuideDescResIdl.Builder();
        saved.error = error(0, "");
        LocalServer.put(309284, saved.build(false));

        row(page, 0).performClick();
        answer(page, result("scan_all", false));
        // With scan_all false the guide result sends nothing.
        assertEquals(0, LocalServer.requestCount(309284));

        row(page, 0).performClick();
        answer(page, result("scan_all", true));

        // With scan_all true the description is sent, and its success completes the guide row.
        assertEquals(1001L, (long) LocalServer.request(309284, SetTWGuideDescReqIdl.class).data.user_id);
        assertEquals(page.getString(R.string.misson_post_success), ShadowToast.getTextOfLatestToast());
        assertTrue(completed(row(page, 0)));
    }

    private static UpgradeTWAnchorResIdl upgraded(int anchorLevel) {
        tbclient.UpgradeTWAnchor.DataRes.Builder data = new tbclient.UpgradeTWAnchor.DataRes.Builder();
        data.result = 0;
        data.type = 1;
        data.anchor_level = anchorLevel;
        // The upgrade dialog's texts come in one underscore-separated content string.
        data.content = "升级成功_你已是八级主播_http://localhost/privilege_关闭_去看看";
        UpgradeTWAnchorResIdl.Builder res = new UpgradeTWAnchorResIdl.Builder();
        res.data = data.build(false);
        res.error = error(0, "");
        return res.build(false);
    }

    @Test
    public void theLastTaskDoneAsksForTheUpgradeAndTheResultGoesBackToTheCaller() throws Exception {
        LocalServer.put(309282, details(task(3, "关注", "", 0), task(5, "昵称", "", 0)));
        MissonDetailsActivity page = open("from_photo_live");
        LocalServer.put(309286, followed(error(0, "")));

        row(page, 1).performClick();
        answer(page, result("fans_nickname", "小粉丝"));
        // Trace: two tasks. The nickname result completes one, so no upgrade request goes out yet.
        assertEquals(0, LocalServer.requestCount(309111));
        LocalServer.put(309111, upgraded(8));
        row(page, 0).performClick();
        // The follow then completes the last task. That sends the upgrade request, and the details
        // are reloaded at the returned level 8.
        Host.idle();

        assertEquals(1001L, (long) LocalServer.request(309111, UpgradeTWAnchorReqIdl.class).data.user_id);
        assertEquals(8, (int) LocalServer.request(309282, GetTWAnchorTaskReqIdl.class).data.user_level);
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("is_upgrade_success", false));
        // On finish the caller gets RESULT_OK, the upgrade flag, and the new nickname under
        // "fans_name".
        assertEquals("小粉丝", shadowOf(page).getResultIntent().getStringExtra("fans_name"));
    }

    @Test
    public void aGreatCallLowersOnlyTheCountInTheProgressText() {
        LocalServer.put(309282, details(task(7, "召唤", "还需5次,共15次", 0), task(5, "昵称", "", 0)));
        Activity page = open("from_photo_live");

        row(page, 0).performClick();
        answer(page, result("greate_call_success", true));

        // The success result lowers only the first number, 5 to 4, and leaves "共15次" as it was.
        assertEquals(Arrays.asList("召唤", "还需4次,共15次"), Host.texts(row(page, 0)));
    }

    @Test
    public void atLevelSixteenEachRowShowsAndCopiesItsOwnText() {
        // At level 16 each task name is split at the underscores: the first two parts show joined
        // by a line break, and the last part labels the copy button.
        LocalServer.put(309282, details(16, new ArrayList<>(), task(8, "加入主播群_专属福利_123456_复制群号", "", 0), task(9, "敬请期待", "", 0)));
        Activity page = open("from_photo_live");

        assertEquals(Arrays.asList("加入主播群\n专属福利", "复制群号"), Host.texts(row(page, 0)));
        assertEquals(Arrays.asList("敬请期待"), Host.texts(row(page, 1)));
        row(page, 0).findViewById(R.id.level_five_copy_qq).performClick();
        // The third part is never shown; pressing the copy button only gives the copy-success
        // toast.
        assertEquals(page.getString(R.string.text_button_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyProfitIsShownWhateverItsOrder() {
        LocalServer.put(309282, details(4, Arrays.asList(profit("头条", 12), profit("同段", 6), profit("远期", 24), profit("下一级", 8)), task(5, "昵称", "", 0)));
        Activity page = open("from_photo_live");

        // The profits come in no particular order, yet all four are shown. Levels 12 and 8 go in
        // the level grid, and 6 and 24 in the other, each grid keeping the given order.
        assertEquals(Arrays.asList("头条", "Lv.4", "下一级", "Lv.3"), gridTexts(page, R.id.level_profit));
        assertEquals(Arrays.asList("同段", "Lv.2", "远期", "Lv.7"), gridTexts(page, R.id.other_level_profit));
    }
}
