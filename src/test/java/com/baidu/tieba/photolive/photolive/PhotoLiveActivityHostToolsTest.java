/*
 * Drives the photo live page end to end under Robolectric: each test logs an account in through
 * the Host helper, has LocalServer answer the page's load with a stub post (thread 123 in forum 7,
 * two floors, author 1001), opens the page and then taps, picks menu items, clicks dialog texts or
 * hands back activity results. Checks read what the page produced: the next started intent and its
 * request code, the params LocalServer recorded, the latest toast or dialog text, or the page's
 * visible texts. Account 1001 acts as the thread's host, and 2002 and 3003 act as other users. A
 * host level stored in shared preferences gates some host actions, so tests store it before the
 * tap that needs it. Host.idle() follows each action that posts work, and tearDown closes the
 * helper after every test.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.baseEditMark.MarkData;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BuyGiftActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.GiftData;
import com.baidu.tbadk.core.message.SendGiftSuccessMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tbadk.live.LiveManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pb.pb.main.PbOperateModel;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl;
import tbclient.TwAnchorProfitItem;
import tbclient.TwZhiBoUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;

/**
 * The tall screen qualifier gives the list room to lay out rows for both floors, and the tests
 * that search the list for the second floor's delete button rely on that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoLiveActivityHostToolsTest {
    /**
     * Command number that LocalServer answers with the JSON from page(); open() registers it
     * before each load, and a reload after a new login reads whatever is registered at that
     * moment.
     */
    private static final int PAGE = 302001;
    /**
     * Command number for deleting a floor or the whole thread; its recorded params carry post_id,
     * type and is_host, and tests register an error_code reply before the delete is confirmed.
     */
    private static final int DELETE = 9000103;
    private final Host host = new Host();

    @After
    public void tearDown() {
        // Closing here keeps one test's login, server replies and open page from leaking into the
        // next test.
        this.host.close();
    }

    /**
     * Builds one floor: id "p" plus the floor number, author 1001, and a single content item of
     * type 1 whose text is "floor " plus the number. For example, post(2) gives id "p2" and text
     * "floor 2", which the delete, mark and gift tests look for.
     */
    private static JSONObject post(int floor) throws Exception {
        JSONArray content = new JSONArray().put(new JSONObject().put("type", 1).put("text", "floor " + floor));
        return new JSONObject().put("id", "p" + floor).put("floor", floor).put("author", new JSONObject().put("id", "1001").put("name", "host")).put("content", content);
    }

    /** Live thread 123 of host 1001 in forum 7, floors 1 and 2; the thread's extra fields are put in. */
    private static String page(Object... threadFields) throws Exception {
        JSONObject author = new JSONObject().put("id", "1001").put("name", "host").put("name_show", "Host Name").put("portrait", "portrait_1001");
        // Author 1001 owns the thread, so that account is the host, and post_num matches the two
        // floors in post_list.
        JSONObject thread = new JSONObject().put("id", "123").put("title", "Live title").put("author", author).put("post_num", 2);
        // Extra fields come as key and value pairs, so the count must be even and each key must be
        // a String. A key that is already set replaces the default, as the test that passes its
        // own "author" does.
        for (int i = 0; i < threadFields.length; i += 2) {
            thread.put((String) threadFields[i], threadFields[i + 1]);
        }
        // A single page (current 1 of 1) that holds floors 1 and 2, so loading more finds no
        // further page of floors to ask for.
        return new JSONObject().put("thread", thread).put("forum", new JSONObject().put("id", "7").put("name", "forum")).put("can_show_pb_headline", 1)
                .put("post_list", new JSONArray().put(post(1)).put(post(2))).put("page", new JSONObject().put("current_page", 1).put("total_page", 1)).toString();
    }

    /**
     * Login comes before registering the page and opening, because the page reads the account
     * while it loads, and the load asks LocalServer for PAGE.
     */
    private PhotoLiveActivity open(String userId, Object... threadFields) throws Exception {
        this.host.login(userId, "user" + userId);
        LocalServer.put(PAGE, page(threadFields));
        return this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "123").build());
    }

    /** Opens the more menu from the navigation bar and taps the item with the title. */
    private static void choose(PhotoLiveActivity page, String title) {
        // The more menu opens as a popup window, and idling lets it show before the popup is read
        // from the application shadow.
        page.findViewById(R.id.more_iocn).performClick();
        Host.idle();
        GridView grid = shadowOf(TbadkCoreApplication.getInst()).getLatestPopupWindow().getContentView().findViewById(R.id.pl_more_gridview);
        List<String> titles = new ArrayList<>();
        // Each item view is built from the adapter with a null convertView, so the titles can be
        // read without the grid being laid out. The titles seen so far feed the failure message.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            titles.add(Host.texts(item).get(0).trim());
            if (titles.get(i).equals(title)) {
                // Clicks the item with the built view, passing the position as both position and
                // id.
                grid.performItemClick(item, i, i);
                Host.idle();
                return;
            }
        }
        throw new AssertionError(title + " not in " + titles);
    }

    private static String dialogTexts() {
        // The texts come back as a list's toString, such as "[a, b, c]", which tests compare whole
        // or check with contains or endsWith.
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Clicks the view showing the text in the latest dialog. */
    private static void clickInDialog(String text) {
        // Fails with the text as its message when no view in the latest dialog shows it.
        assertTrue(text, Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        Host.idle();
    }

    private static ShadowActivity.IntentForResult started(Activity page) {
        // Robolectric removes the intent it returns, so each call gets the next activity started
        // for a result, and a test reads each started page once.
        return shadowOf(page).getNextStartedActivityForResult();
    }

    /** Taps the view and returns the page it started, checking the request code. */
    private static ShadowActivity.IntentForResult tap(PhotoLiveActivity page, int viewId, int requestCode) {
        page.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult next = started(page);
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    private static String pageOf(Intent intent) {
        // The short class name may or may not carry the package, so callers compare with endsWith.
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void hostMenuItemsOpenTheirPagesAndDialogs() throws Exception {
        PhotoLiveActivity page = open("1001");
        choose(page, "帖子印象");
        // The impressions page gets request code 23015 and the forum id 7 from the loaded page, as
        // a long extra.
        ShadowActivity.IntentForResult labels = started(page);
        assertEquals(23015, labels.requestCode);
        assertEquals(7L, labels.intent.getLongExtra("forum_id", 0));
        choose(page, "粉丝昵称");
        assertEquals(23016, started(page).requestCode);
        choose(page, "大召唤");
        ShadowActivity.IntentForResult greatCall = started(page);
        assertEquals(23017, greatCall.requestCode);
        assertEquals(123L, greatCall.intent.getLongExtra("thread_id", 0));
        choose(page, "分享");
        // The share dialog shows the thread id, here "ID: 123".
        assertTrue(dialogTexts(), dialogTexts().contains("ID: 123"));
        choose(page, "开播指南");
        assertTrue(pageOf(started(page).intent).endsWith("GotoLiveGuideActivity"));
        choose(page, "升级攻略");
        // For the host with no old-thread flag, the list dialog holds exactly these items and has
        // no conversion item.
        assertEquals("[操作, 收藏, 跳楼, 禁言名单, 意见反馈, 删除直播贴]", dialogTexts());
    }

    @Test
    public void guestMenuItemsDoTheirActions() throws Exception {
        // Maps the gift page's config to a plain Activity, so the gift item has a page it can
        // start.
        TbadkCoreApplication.getInst().RegisterIntent(BuyGiftActivityConfig.class, Activity.class);
        // 2002 is not the author, so the menu shows the items for other users.
        PhotoLiveActivity page = open("2002");
        choose(page, "分享");
        assertTrue(dialogTexts(), dialogTexts().contains("ID: 123"));
        choose(page, "收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        choose(page, "跳楼");
        // The jump dialog reports floor 2 of 2, taken from the two loaded floors.
        assertTrue(dialogTexts(), dialogTexts().contains("当前2楼，共2楼"));
        choose(page, "礼物");
        // The gift page receives the thread author 1001 as receiver_id.
        assertEquals(1001L, started(page).intent.getLongExtra("receiver_id", 0));
        choose(page, "意见反馈");
        assertEquals(13003, started(page).requestCode);
        choose(page, "举报");
        // The report link is built from forum 7, thread 123 and the first floor's post id p1.
        assertEquals("http://forum.example/mo/q/postreport?fid=7&tid=123&pid=p1", started(page).intent.getStringExtra("url"));
    }

    /** Stores the host level that the go-live helper keeps for the account. */
    private static void storeLevel(String userId, int level) {
        // The key is the user id with "photolive_hostLevel" appended, such as
        // "1001photolive_hostLevel". A level of 3 lets the add-floor and delete actions through in
        // the tests below.
        SharedPrefHelper.getInstance().putInt(userId + "photolive_hostLevel", level);
    }

    @Test
    public void hostListDialogItems() throws Exception {
        storeLevel("1001", 3);
        // has_old_thread adds the "转为普通贴" item to the list dialog, so this list has one more item
        // than the one checked in the first test.
        PhotoLiveActivity page = open("1001", "has_old_thread", true);
        // Each item closes the list dialog, so the menu and list are opened again before every
        // item.
        choose(page, "升级攻略");
        clickInDialog("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        choose(page, "升级攻略");
        clickInDialog("跳楼");
        assertTrue(dialogTexts(), dialogTexts().contains("当前2楼，共2楼"));
        choose(page, "升级攻略");
        clickInDialog("禁言名单");
        assertTrue(started(page).intent.getBooleanExtra("is_from_photo_live", false));
        choose(page, "升级攻略");
        clickInDialog("意见反馈");
        assertEquals(13003, started(page).requestCode);
        choose(page, "升级攻略");
        clickInDialog("转为普通贴");
        // The conversion item only asks for confirmation here, and this test sends nothing to the
        // server.
        assertEquals("[转为普通贴后不能再转回, 取消, 转换]", dialogTexts());
        choose(page, "升级攻略");
        clickInDialog("删除直播贴");
        assertTrue(dialogTexts(), dialogTexts().contains("删除"));
    }

    /** A list built without the old-thread item (not the host) has delete at position 4. */
    @Test
    public void forANonHostTheLastListItemDeletesTheThread() throws Exception {
        // The level is stored for 3003, the account that takes over below, not for the host.
        storeLevel("3003", 3);
        PhotoLiveActivity page = open("1001", "has_old_thread", true);
        // The first list is built while 1001 is logged in.
        choose(page, "升级攻略");
        // Logging in as another user while the page stays open makes the page rebuild for that
        // account once idled, so the next list is built without the old-thread item.
        this.host.login("3003", "other");
        Host.idle();
        choose(page, "升级攻略");
        clickInDialog("删除直播贴");
        // The delete item must open the delete confirmation, not the conversion dialog that holds
        // "转换".
        assertFalse(dialogTexts(), dialogTexts().contains("转换"));
        assertTrue(dialogTexts(), dialogTexts().contains("删除"));
    }

    @Test
    public void hostAddsAFloorThroughTheWritePage() throws Exception {
        PhotoLiveActivity page = open("1001");
        View addFloor = page.findViewById(R.id.photo_live_add_floor_layout);
        addFloor.performClick();
        // With no level stored, the host's tap only shows the update-right toast.
        assertEquals(ShadowToast.getTextOfLatestToast(), page.getString(R.string.twzhibo_update_right));
        storeLevel("1001", 3);
        // After level 3 is stored, the same tap starts the write page with request code 13009 and
        // the thread id.
        ShadowActivity.IntentForResult write = tap(page, R.id.photo_live_add_floor_layout, 13009);
        assertEquals("123", write.intent.getStringExtra("thread_id"));
        shadowOf(page).receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        // The written floor shows the "thread updated" tip.
        assertEquals(View.VISIBLE, page.findViewById(R.id.first_update_thread).getVisibility());
        // A floor written elsewhere arrives as this message, and after idling the page shows the
        // add prompt for floor 4.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004510, new PostWriteCallBackData()));
        Host.idle();
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("添加第4楼"));
    }

    @Test
    public void hostDeletesAFloorAndTheThreadAndA224014OffersTheReport() throws Exception {
        storeLevel("1001", 3);
        PhotoLiveActivity page = open("1001");
        ArrayList<View> deletes = new ArrayList<>();
        // Each floor row has a view showing "删除", in list order, so index 1 is the second floor's
        // button. The click goes to its parent, which takes the click.
        page.findViewById(R.id.photo_live_list).findViewsWithText(deletes, "删除", View.FIND_VIEWS_WITH_TEXT);
        // The reply must be registered before the confirmation, since confirming sends the
        // request.
        LocalServer.put(DELETE, "{\"error_code\": 0}");
        ((View) deletes.get(1).getParent()).performClick();
        clickInDialog("删除");
        assertEquals("p2", LocalServer.params(DELETE).get("post_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful floor delete removes that row's text from the page without reloading it.
        assertFalse(Host.texts(page).toString(), Host.texts(page).contains("floor 2"));
        // This error code makes the page offer "举报" after the failed thread delete.
        LocalServer.put(DELETE, "{\"error_code\": 224014, \"error_msg\": \"no\"}");
        choose(page, "升级攻略");
        clickInDialog("删除直播贴");
        clickInDialog("删除");
        // A whole-thread delete sends type "0", unlike the floor delete above.
        assertEquals("0", LocalServer.params(DELETE).get("type"));
        clickInDialog("举报");
        assertEquals("http://forum.example/mo/q/postreport?fid=7&tid=123&pid=p1", started(page).intent.getStringExtra("url"));
        LocalServer.put(DELETE, "{\"error_code\": 0}");
        choose(page, "升级攻略");
        clickInDialog("删除直播贴");
        clickInDialog("删除");
        // A successful thread delete finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void hostConvertsToAnOldThread() throws Exception {
        // has_old_thread_target makes the list offer the conversion, and no host level is stored
        // for it.
        PhotoLiveActivity page = open("1001", "has_old_thread_target", true);
        LocalServer.put(PbOperateModel.CMD_CHANGE_TO_OLD_THREAD, "{\"error_code\": 0}");
        choose(page, "升级攻略");
        clickInDialog("转为普通贴");
        clickInDialog("转换");
        // The conversion request carries type "3" and the thread id.
        assertEquals("3", LocalServer.params(PbOperateModel.CMD_CHANGE_TO_OLD_THREAD).get("type"));
        assertEquals("123", LocalServer.params(PbOperateModel.CMD_CHANGE_TO_OLD_THREAD).get("thread_id"));
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
    }

    /** A forum manager deletes another user's floor with the manager flag; a plain guest cannot. */
    @Test
    public void aManagerDeletesAnotherUsersFloorAndAGuestCannot() throws Exception {
        this.host.login("2002", "guest");
        // floor_flag is added at the top level of the page JSON, and data is kept so the manager
        // status can be added to it later.
        JSONObject data = new JSONObject(page()).put("floor_flag", 1);
        LocalServer.put(PAGE, data.toString());
        PhotoLiveActivity page = this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "123").build());
        ArrayList<View> deletes = new ArrayList<>();
        page.findViewById(R.id.photo_live_list).findViewsWithText(deletes, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) deletes.get(1).getParent()).performClick();
        // A plain guest's tap on another user's delete only shows the delete-right toast.
        assertEquals(page.getString(R.string.twzhibo_delete_right), ShadowToast.getTextOfLatestToast());
        // The viewer's status comes with the post page, loaded again for the new account.
        LocalServer.put(PAGE, data.put("user", new JSONObject().put("is_manager", 1)).toString());
        this.host.login("3003", "manager");
        Host.idle();
        deletes.clear();
        // The list is searched again because the reload rebuilt the rows.
        page.findViewById(R.id.photo_live_list).findViewsWithText(deletes, "删除", View.FIND_VIEWS_WITH_TEXT);
        LocalServer.put(DELETE, "{\"error_code\": 0}");
        ((View) deletes.get(1).getParent()).performClick();
        clickInDialog("删除");
        assertEquals("p2", LocalServer.params(DELETE).get("post_id"));
        // The manager's delete is marked with is_host "1".
        assertEquals("1", LocalServer.params(DELETE).get("is_host"));
    }

    /** A live opened from the forum's live list hands its deleted thread back to that list. */
    @Test
    public void theThreadDeletedGoesBackToTheForumLiveList() throws Exception {
        storeLevel("1001", 3);
        this.host.login("1001", "host");
        LocalServer.put(PAGE, page());
        // Opened from the forum list with request code 23018, the page hands its result back to
        // that caller.
        PhotoLiveActivity page = this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "123").setFrom("from_frs").setRequestCode(23018).build());
        LocalServer.put(DELETE, "{\"error_code\": 0}");
        choose(page, "升级攻略");
        clickInDialog("删除直播贴");
        clickInDialog("删除");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result intent carries type 0 and the deleted thread id as tid.
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("type", -1));
        assertEquals("123", shadowOf(page).getResultIntent().getStringExtra("tid"));
    }

    /** The host opening the live just created, at level 0, starts live task 2. */
    @Test
    public void aNewLiveOfItsHostAtLevelZeroStartsTaskTwo() throws Exception {
        this.host.login("1001", "host");
        LocalServer.put(PAGE, page("anchor_level", 0));
        PhotoLiveActivityConfig config = new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "123").build();
        // The is_first_in extra marks the live as just created.
        config.getIntent().putExtra("is_first_in", true);
        PhotoLiveActivity page = this.host.open(config);
        // Task 2 is the only task started, read from the page's LiveManager.
        assertEquals(Arrays.asList(2), LiveManager.getInstance(page).getStartedTasks());
    }

    private static void back(PhotoLiveActivity page) {
        // Sends the back key straight to the page and idles so any dialog it opens is shown.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }

    @Test
    public void marksThePromptOnLeavingAndTheMarkHandedBack() throws Exception {
        // The author is replaced with one the viewer already follows (has_concerned), which this
        // leave prompt depends on.
        PhotoLiveActivity page = open("2002", "author", new JSONObject().put("id", "1001").put("name_show", "Host Name").put("has_concerned", true));
        choose(page, "收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // After marking, the menu item reads "已收藏", and choosing it removes the mark.
        choose(page, "已收藏");
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // One load that brings new floors: leaving a followed host's live unmarked offers the mark.
        page.findViewById(R.id.thread_more).performClick();
        Host.idle();
        back(page);
        assertEquals("[要收藏到当前楼层吗？, 收藏, 暂不]", dialogTexts());
        // The prompt holds the page open until the user answers.
        assertFalse(page.isFinishing());
        clickInDialog("收藏");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The mark handed back points at p2, the last floor loaded.
        assertEquals("p2", ((MarkData) shadowOf(page).getResultIntent().getSerializableExtra("mark")).getPostId());
    }

    @Test
    public void aHostsFirstExitOffersMyLives() throws Exception {
        PhotoLiveActivity page = open("1001");
        back(page);
        // The first back closes the more-button tip; the next one leaves.
        back(page);
        assertEquals("[去看看我的直播吧, 知道了, 我的直播]", dialogTexts());
        clickInDialog("我的直播");
        assertTrue(pageOf(started(page).intent).endsWith("MyLiveActivity"));
        // After the page started from the dialog, a further back finishes the page.
        back(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void hostChangesTheCoverAndSeesItsReviewStatus() throws Exception {
        PhotoLiveActivity page = open("1001");
        // Tapping the cover starts the album with request code 12002.
        ShadowActivity.IntentForResult album = tap(page, R.id.photo_live_cover, 12002);
        // The host's album and image editor hand back their results as those pages would.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("album_result", "{\"chosedFiles\": [{\"filePath\": \"/sdcard/a.jpg\"}]}"));
        ShadowActivity.IntentForResult editor = started(page);
        assertEquals(12009, editor.requestCode);
        assertEquals("/sdcard/a.jpg", editor.intent.getStringExtra("file_path"));
        // Registered before the editor result, because that result sends the cover to command
        // 1004101 right away.
        LocalServer.put(1004101, "{\"error_code\": 0, \"status\": \"审核中\", \"status_num\": 1}");
        shadowOf(page).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra(EditHeadActivityConfig.PIC_INFO, new PhotoUrlData("http://img/new.jpg", "pic-1")));
        Host.idle();
        // The cover request carries the user, thread, forum and the picture id from the editor's
        // PhotoUrlData, and the picture URL is shown on the cover view.
        assertEquals("{user_id=1001, thread_id=123, livecover_src=pic-1, forum_id=7}", LocalServer.params(1004101).toString());
        assertEquals("http://img/new.jpg", ((TbImageView) page.findViewById(R.id.photo_live_cover)).getUrl());
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("审核中"));
        // An upload that the host finished elsewhere arrives as a broadcast and sets the cover too.
        page.sendBroadcast(new Intent(EditHeadActivityConfig.ACTION_UPLOAD_SUCCESS).setPackage(page.getPackageName()).putExtra(EditHeadActivityConfig.PIC_INFO, new PhotoUrlData("http://img/up.jpg", "pic-2")));
        Host.idle();
        assertEquals("pic-2", LocalServer.params(1004101).get("livecover_src"));
        assertEquals("http://img/up.jpg", ((TbImageView) page.findViewById(R.id.photo_live_cover)).getUrl());
    }

    /** The comment count that the row of floor 2 shows. */
    private static String floor2Comments(PhotoLiveActivity page) {
        List<String> texts = Host.texts(page);
        // The count is the text that follows "floor 2" in the page's text order. If "floor 2" is
        // missing, indexOf gives -1 and the first text is read instead.
        return texts.get(texts.indexOf("floor 2") + 1);
    }

    /** Gifts are the host's purchase: success arrives only as the host's message, sent here. */
    @Test
    public void aGiftSentAddsTheLocalPostTheBarrageRowAndTheReply() throws Exception {
        PhotoLiveActivity page = open("2002");
        SendGiftSuccessMessage.GiftInfo gift = new SendGiftSuccessMessage.GiftInfo();
        gift.setName("rose");
        gift.setCount(2);
        gift.setUrl("http://img/rose.png");
        // The gift success message alone drives the page, since no gift page runs here.
        MessageManager.getInstance().dispatchResponsedMessage(new SendGiftSuccessMessage(gift));
        Host.idle();
        // The reply quotes the last floor p2, and its content is the gift URL, a tab, then the
        // gift line; for rose with count 2 that is "送出rose x2".
        assertEquals("{thread_id=123, quote_id=p2, content=http://img/rose.png\t送出rose x2}", LocalServer.params(9000102).toString());
        assertEquals("[送出rose x2]", dialogTexts());
        // Floor 2's comment count goes up by one for each gift post.
        assertEquals("1", floor2Comments(page));
        GiftData data = new GiftData();
        data.name = "cake";
        data.sendCount = 1;
        data.url = "http://img/cake.png";
        // A gift arriving as message 2001369 with GiftData takes the same path: a second request
        // to the server and a count of 2.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001369, data));
        Host.idle();
        assertEquals(2, LocalServer.requestCount(9000102));
        assertEquals("http://img/cake.png\t送出cake x1", LocalServer.params(9000102).get("content"));
        assertEquals("2", floor2Comments(page));
    }

    @Test
    public void theHeadlineIconOpensTheHeadlinePage() throws Exception {
        PhotoLiveActivity page = open("2002");
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The icon floats over the page, added last to the window.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        Intent headline = started(page).intent;
        assertTrue(pageOf(headline).endsWith("PhotoLiveGrabHeadlineActivity"));
        // All three ids go to the headline page as strings: forum 7, thread 123 and author 1001.
        assertEquals("7", headline.getStringExtra("forum_id"));
        assertEquals("123", headline.getStringExtra("thread_id"));
        assertEquals("1001", headline.getStringExtra("user_id"));
    }

    @Test
    public void theResultsOfThePagesItOpensUpdateThePage() throws Exception {
        PhotoLiveActivity page = open("1001");
        // The mission page's result carries "fans_name", and the fans nickname view shows it.
        ShadowActivity.IntentForResult mission = tap(page, R.id.receive_mission, 24004);
        shadowOf(page).receiveResult(mission.intent, Activity.RESULT_OK, new Intent().putExtra("fans_name", "little stars"));
        assertEquals("little stars", ((android.widget.TextView) page.findViewById(R.id.fans_nickname)).getText().toString());
        choose(page, "粉丝昵称");
        // The nickname page hands back its name under "fans_nickname", a different key from the
        // mission page's.
        shadowOf(page).receiveResult(started(page).intent, Activity.RESULT_OK, new Intent().putExtra("fans_nickname", "moons"));
        assertEquals("moons", ((android.widget.TextView) page.findViewById(R.id.fans_nickname)).getText().toString());
        choose(page, "帖子印象");
        // The two lists are parallel: each name pairs with the count at the same index, and the
        // page shows name then count.
        shadowOf(page).receiveResult(started(page).intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("name_show", new ArrayList<>(Arrays.asList("funny", "food"))).putIntegerArrayListExtra("hot_num", new ArrayList<>(Arrays.asList(5, 9))));
        List<String> texts = Host.texts(page);
        assertEquals(Arrays.asList("funny", "5", "food", "9"), texts.subList(texts.indexOf("funny"), texts.indexOf("funny") + 4));
        // The live info remembers the chat group chosen on the host's group page (23003, 23007).
        page.onActivityResult(23003, Activity.RESULT_OK, new Intent().putExtra("group_name", "fans group"));
        choose(page, "分享");
        assertTrue(dialogTexts(), dialogTexts().endsWith("fans group]"));
        page.onActivityResult(23007, Activity.RESULT_OK, new Intent().putExtra("group_name", "night group"));
        choose(page, "分享");
        assertTrue(dialogTexts(), dialogTexts().endsWith("night group]"));
    }

    /** A stored level and a last upgrade request two days old, as the go-live helper leaves them. */
    private static void storeLevelDue(String userId, int level) {
        storeLevel(userId, level);
        // The last upgrade request is set two days back: 2 times 86400000 ms is 172800000 ms
        // before now.
        SharedPrefHelper.getInstance().putLong("current_send_upgrade_request" + userId, System.currentTimeMillis() - 2 * 86400000L);
    }

    @Test
    public void hostLevelTasksLevelDialogAndNoticeCount() throws Exception {
        storeLevelDue("1001", 3);
        // The stored level is 3 while the thread reports anchor level 4.
        PhotoLiveActivity page = open("1001", "anchor_level", 4);
        // The list is read once; later asserts see tasks added to it afterwards.
        List<Integer> tasks = LiveManager.getInstance(page).getStartedTasks();
        page.findViewById(R.id.attention_text_view).performClick();
        // Level tasks 7 and 6 have started by the time the attention button is tapped.
        assertEquals(Arrays.asList(7, 6), tasks);
        // The level icon takes clicks and opens its dialog.
        page.findViewById(R.id.level_icon).performClick();
        assertEquals("[二级主播特权, 特权任务, 取消]", dialogTexts());
        clickInDialog("特权任务");
        // Choosing "特权任务" in the level dialog adds task 9.
        assertEquals(Arrays.asList(7, 6, 9), tasks);
        storeLevel("1001", 8);
        // After a new level is stored, message 2004507 makes the page redraw the level icon, here
        // from icon_live_grade3.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004507));
        assertEquals(R.drawable.icon_live_grade3, shadowOf(page.findViewById(R.id.level_icon).getBackground()).getCreatedFromResId());
    }

    private static JSONObject profit(int level) throws Exception {
        // One profit entry whose unlock icon URL and available level are built from the level it
        // is given.
        return new JSONObject().put("name", "profit " + level).put("icon_unlock_url", "http://img/" + level).put("available_anchor_level", level);
    }

    private static int profitCards(PhotoLiveActivity page) {
        return ((ViewGroup) page.findViewById(R.id.mission_profit_layout)).getChildCount();
    }

    /** A host with a level sees its profit cards, from the post page and from the level check. */
    @Test
    public void aHostWithALevelSeesItsProfitCards() throws Exception {
        storeLevel("1001", 2);
        // A host at level 2 whose page lists one profit for level 2 gets one card.
        PhotoLiveActivity page = open("1001", "anchor_level", 2, "profit_list", new JSONArray().put(profit(2)));
        assertEquals(1, profitCards(page));
        // Marking the level check as due makes the next open ask command 309108 for the anchor
        // info.
        storeLevelDue("1001", 2);
        TwZhiBoUser.Builder user = new TwZhiBoUser.Builder();
        user.anchor_level = 3;
        tbclient.GetTWAnchorInfo.DataRes.Builder data = new tbclient.GetTWAnchorInfo.DataRes.Builder();
        data.tw_anchor_info = user.build(false);
        TwAnchorProfitItem.Builder item = new TwAnchorProfitItem.Builder();
        item.icon_unlock_url = "http://img/3";
        item.available_anchor_level = 3;
        // The answer holds two profit items for level 3 and a host at level 3, so the reopened
        // page shows two cards.
        data.profit_list = Arrays.asList(item.build(false), item.build(false));
        GetTWAnchorInfoResIdl.Builder answer = new GetTWAnchorInfoResIdl.Builder();
        answer.data = data.build(false);
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = 0;
        // errorno 0 marks the answer as a success.
        answer.error = error.build(false);
        LocalServer.put(309108, answer.build(false));
        page = open("1001");
        assertEquals(2, profitCards(page));
    }

    /** A guest's tap on the host's attention button follows the host; its result redraws the button. */
    @Test
    public void aGuestsTapOnTheHostFollowsTheHost() throws Exception {
        PhotoLiveActivity page = open("2002");
        LocalServer.put(2001115, "{\"error_code\": 0}");
        page.findViewById(R.id.attention_text_view).performClick();
        Host.idle();
        // The follow request sends is_attention as a Boolean true and the host's id as user_id.
        assertEquals(Arrays.asList(true, "1001"), Arrays.asList(LocalServer.params(2001115).get("is_attention"), LocalServer.params(2001115).get("user_id")));
        // After the request succeeds, the attention button shows the "attended" string.
        assertTrue(Host.texts(page).contains(page.getString(R.string.attended)));
    }

    /** Leaving a host not followed after new floors asks about the follow, then lets the page go. */
    @Test
    public void leavingAHostNotFollowedOffersTheFollowAndLeaves() throws Exception {
        PhotoLiveActivity page = open("2002");
        // Loading more gives the page new floors, which the leave prompt needs.
        page.findViewById(R.id.thread_more).performClick();
        Host.idle();
        back(page);
        assertFalse(page.isFinishing());
        // Declining the follow still lets the page finish.
        clickInDialog(page.getString(R.string.no_attention_no_button));
        assertTrue(page.isFinishing());
    }

    /** The page resumes after the great call and refreshes the account: a due level task starts. */
    @Test
    public void anUpgradeFromTheGreatCallStartsTheLevelTask() throws Exception {
        PhotoLiveActivity page = open("1001");
        List<Integer> tasks = LiveManager.getInstance(page).getStartedTasks();
        // The level check is marked due only after opening, so no level task starts on the first
        // load.
        storeLevelDue("1001", 3);
        choose(page, "大召唤");
        // Pausing first has the result and resume arrive in the same order the system uses when
        // returning from the call page.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(page);
        // Both extras are read by the page under these keys: a successful call that also upgraded
        // the anchor.
        shadowOf(page).receiveResult(started(page).intent, Activity.RESULT_OK, new Intent().putExtra("greate_call_success", true).putExtra("is_anchor_upgrade", true));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(page);
        // The resume refreshes the account, and with the check due, level task 7 starts.
        assertEquals(Arrays.asList(7), tasks);
    }
}
