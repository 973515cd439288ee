/*
 * Robolectric tests of the live thread page as a user meets it: opening with its header and
 * floors, paging, refresh, jumping to a floor, link schemes, the comment barrage, replies,
 * rich-text parts and deleting a floor. Every test queues JSON replies on LocalServer before the
 * action that asks for them, usually page(...) under PAGE. It then checks what was sent through
 * LocalServer.params and requestCount. Views are found by their text and then by walking up
 * parents to the row, so checks follow what is on screen. Dialogs, toasts and started activities
 * are read from Robolectric shadows, and Host.idle() runs pending main-thread work between steps.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.TbPageContext;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.message.GameLaunchMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.UrlSchemeDispatcher;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pb.PbResponseData;
import com.baidu.tieba.pb.data.PbData;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoLiveActivityTest {
    /**
     * Key under which thread page replies are queued and its requests recorded.
     */
    private static final int PAGE = 302001;
    /**
     * Key for sending a reply; tests queue a bare error_code 0 body under it.
     */
    private static final int REPLY = 9000102;
    /**
     * Rebuilt for each test, so every test starts as guest 2002 unless it logs in again.
     */
    private final Host host = new Host().login("2002", "guest");

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * Floor n gets id "p" + n and author 1001. Each comment becomes a sub post with id "c" + floor
     * + index, all by 2002, so floor 2's second comment is c21. The barrage test relies on this to
     * expect c10 or c20.
     */
    private static JSONObject post(int floor, String text, String... comments) throws Exception {
        JSONArray content = new JSONArray().put(new JSONObject().put("type", 1).put("text", text));
        JSONObject author = new JSONObject().put("id", "1001").put("name", "host").put("name_show", "Host");
        JSONArray subPosts = new JSONArray();
        for (int i = 0; i < comments.length; i++) {
            JSONArray comment = new JSONArray().put(new JSONObject().put("type", 1).put("text", comments[i]));
            subPosts.put(new JSONObject().put("id", "c" + floor + i).put("author", new JSONObject().put("id", "2002")).put("content", comment));
        }
        return new JSONObject().put("id", "p" + floor).put("floor", floor).put("author", author).put("content", content).put("sub_post_list", subPosts);
    }

    /** Page pn of live thread t1 (host 1001), with the given floors. */
    static String page(int pn, int total, JSONObject... posts) throws Exception {
        // has_more is 1 while pn is below total, so page(1, 3, ...) leaves more to load and
        // page(3, 3, ...) would not.
        JSONObject author = new JSONObject().put("id", "1001").put("name", "host").put("name_show", "Host Name").put("portrait", "portrait_1001");
        JSONObject thread = new JSONObject().put("id", "t1").put("title", "Live title").put("cover", "http://img/cover.jpg")
                .put("author", author).put("labels", new JSONArray().put("funny").put("food")).put("post_num", 3).put("reply_num", 12)
                .put("notice", "see you at 8");
        JSONArray list = new JSONArray();
        for (JSONObject post : posts) {
            list.put(post);
        }
        return new JSONObject().put("thread", thread).put("forum", new JSONObject().put("id", "f1").put("name", "forum"))
                .put("post_list", list).put("page", new JSONObject().put("current_page", pn).put("total_page", total).put("has_more", pn < total ? 1 : 0))
                .toString();
    }

    /**
     * Queues nothing itself. Tests queue PAGE first, or leave it empty, as the refresh test does,
     * to see the failed state.
     */
    private PhotoLiveActivity open() {
        return this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "t1").build());
    }

    /** As a finger would: the header takes no selection, so the list opens on the first floor. */
    private static void scrollToTop(PhotoLiveActivity page) {
        ListView list = page.findViewById(R.id.photo_live_list);
        // A large negative scroll takes the list to its top, and idle() lets it settle before
        // texts are read.
        list.scrollListBy(-10000);
        Host.idle();
    }

    @Test
    public void opensTheThreadWithItsHeaderAndFloors() throws Exception {
        JSONObject data = new JSONObject(page(1, 1, post(1, "first floor"), post(2, "second floor")));
        // god_data.intro is added to the author so the header's intro text can be checked.
        data.getJSONObject("thread").getJSONObject("author").put("god_data", new JSONObject().put("intro", "famous painter"));
        LocalServer.put(PAGE, data.toString());
        PhotoLiveActivity page = open();
        scrollToTop(page);
        List<String> texts = Host.texts(page);
        // The thread id is sent as kz.
        assertEquals("t1", LocalServer.params(PAGE).get("kz"));
        assertTrue(texts.toString(), texts.contains("first floor"));
        assertTrue(texts.toString(), texts.contains("second floor"));
        assertTrue(texts.toString(), texts.contains("Live title"));
        assertTrue(texts.toString(), texts.contains("Host Name"));
        assertTrue(texts.toString(), texts.contains("funny"));
        assertTrue(texts.toString(), texts.contains("famous painter"));
        assertEquals("http://img/cover.jpg", ((TbImageView) page.findViewById(R.id.photo_live_cover)).getUrl());
    }

    /** Clicks the view showing the text in the latest dialog. */
    private static void clickInDialog(String text) {
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // views whose whole text differs are dropped before the first one left is clicked. It
        // throws if none is left.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        found.get(0).performClick();
        Host.idle();
    }

    @Test
    public void pullRefreshLoadMoreAndJumpToFloor() throws Exception {
        // Three pages in all, so loading more is still possible after page 1.
        LocalServer.put(PAGE, page(1, 3, post(1, "first floor"), post(2, "second floor")));
        PhotoLiveActivity page = open();
        BdTypeListView list = page.findViewById(R.id.photo_live_list);
        // Load more: a scroll that ends at the bottom shows the footer, whose "more" asks for page 2;
        // its floors are added below.
        Host.scrollToBottom(list);
        LocalServer.put(PAGE, page(2, 3, post(3, "third floor")));
        // The footer's more button asks for the next page; the recorded pn must be 2.
        page.findViewById(R.id.thread_more).performClick();
        Host.idle();
        assertEquals(2, LocalServer.params(PAGE).get("pn"));
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("third floor"));
        // Pull to refresh (a tap on the pull header here): the page before the shown one is loaded
        // again.
        LocalServer.put(PAGE, page(1, 3, post(1, "first floor, edited"), post(2, "second floor")));
        list.getPullRefresh().performClick();
        Host.idle();
        assertEquals(1, LocalServer.params(PAGE).get("pn"));
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("first floor, edited"));
        // Jump to a floor: 1..max floor asks for it; any other number only shows the floor error.
        int requests = LocalServer.requestCount(PAGE);
        // Action 8 opens the jump dialog. 9 is past floor 3, the highest loaded, so only the toast
        // shows and no request is added; 3 sends a page request with floor 3.
        page.onAction(8);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_floor_number)).setText("9");
        clickInDialog("确定");
        assertEquals("楼层不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, LocalServer.requestCount(PAGE));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_floor_number)).setText("3");
        clickInDialog("确定");
        assertEquals(3, LocalServer.params(PAGE).get("floor"));
    }

    @Test
    public void linksAndTheCustomTaskOpenTheLivePage() throws Exception {
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor")));
        TbPageContext<?> context = open().getPageContext();
        // Each pair is a link and the thread id it should open: the pid value, the segment after
        // p/ in a twzb: web link, and the tid of gotoliveguide. dispatch returns 0 for each of
        // these.
        String[][] links = {{"twzb:pid=t7", "t7"}, {"twzb:http://tieba.example/p/t8", "t8"}, {"gotoliveguide?tid=t9", "t9"}};
        for (String[] link : links) {
            assertEquals(0, UrlSchemeDispatcher.getInstance().dispatch(context, new String[]{link[0]}));
            assertEquals(link[1], shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
        }
        // The bare web link, with no twzb: prefix, returns 3 instead of 0.
        assertEquals(3, UrlSchemeDispatcher.getInstance().dispatch(context, new String[]{"http://tieba.example/p/t8"}));
        // Message 2004502 carrying a page config opens the page as well, here for t10.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2004502, new PhotoLiveActivityConfig.Builder(context.getPageActivity(), "t10").build()));
        assertEquals("t10", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
    }

    /** A twzb: web link without "p/" is not taken: no page opens for the link itself minus its first letter. */
    @Test
    public void aTwzbWebLinkWithoutAThreadIsNotTaken() throws Exception {
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor")));
        TbPageContext<?> context = open().getPageContext();
        assertEquals(3, UrlSchemeDispatcher.getInstance().dispatch(context, new String[]{"twzb:https://tieba.example/live"}));
        // No activity was started, so the link opened nothing.
        assertNull(shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity());
    }

    @Test
    public void reloadsOnTheRefreshButtonTheNetworksReturnAndAnAccountChange() throws Exception {
        PhotoLiveActivity page = open();
        // Nothing answered: the page offers its refresh button.
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("刷新"));
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor")));
        ArrayList<View> buttons = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(buttons, "刷新", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Host.idle();
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("first floor"));
        // Each reload from here shows as one more request: one when the no-network view reports
        // the network back, and one more after another account logs in.
        int requests = LocalServer.requestCount(PAGE);
        ((NoNetworkView) page.findViewById(R.id.new_no_network_view)).refreshNetworkState(true);
        Host.idle();
        assertEquals(requests + 1, LocalServer.requestCount(PAGE));
        this.host.login("3003", "other");
        Host.idle();
        assertEquals(requests + 2, LocalServer.requestCount(PAGE));
    }

    private static List<String> barrage() {
        // Returns an empty list when no dialog is showing, which is how the turned-off barrage is
        // checked. Otherwise it reads the latest dialog as the barrage.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Host.texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    @Test
    public void barrageShowsTheCurrentFloorsCommentsPerAccountAndOpensThem() throws Exception {
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor", "nice one"), post(2, "second floor", "go on", "more please")));
        PhotoLiveActivity page = open();
        // Two seconds of main-looper time let the barrage appear. The current floor comes from the
        // page, so the check accepts floor 1's or floor 2's first comment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int floor = page.getCurrentFloor();
        List<String> rows = barrage();
        assertTrue(rows.toString(), floor == 1 ? rows.contains("nice one") : rows.contains("go on"));
        // A tap on a row opens the comments of its floor at that comment.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, rows.get(0), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the ancestor tagged with a Bundle, the row view that takes the click.
        while (!(row.getTag() instanceof Bundle)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent comments = shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity();
        // A floor's first comment has id "c" + floor + "0", so post_id and floor_num name the
        // tapped comment.
        assertEquals("c" + floor + "0", comments.getStringExtra("post_id"));
        assertEquals(floor, comments.getIntExtra("floor_num", 0));
        // The danmu button turns it off for this account only.
        // The navigation bar holds back, title, privilege, attention, danmu and more, in that order.
        ((ViewGroup) page.findViewById(R.id.navigation_bar)).getChildAt(4).performClick();
        assertTrue(barrage().toString(), barrage().isEmpty());
        // The setting is stored under the account id followed by is_barrage_open. For 2002 it is
        // now false, while 3003 still reads the default, true.
        assertFalse(SharedPrefHelper.getInstance().getBoolean("2002is_barrage_open", true));
        assertTrue(SharedPrefHelper.getInstance().getBoolean("3003is_barrage_open", true));
    }

    /** The view with the id in the list row that shows the text. */
    private static View inRow(PhotoLiveActivity page, String text, int id) {
        // Starts from the first view showing the text and climbs parents until one holds the id.
        // The first match must therefore lie inside the wanted row.
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void aFloorsDiscussButtonOpensItsComments() throws Exception {
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor"), post(2, "second floor")));
        PhotoLiveActivity page = open();
        // Floor 2's discuss button must start PhotoLiveCommentActivity for p2, with from set to
        // 100.
        inRow(page, "second floor", R.id.discuss).performClick();
        Intent comments = shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity();
        assertEquals(PhotoLiveCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("p2", comments.getStringExtra("post_id"));
        assertEquals(100, comments.getIntExtra("from", 0));
    }

    @Test
    public void aGuestsReplyIsSentToTheCurrentFloorAndShownThere() throws Exception {
        TbadkCoreApplication.setCurrentAccount(new AccountData("2002", "guest", "portrait_2002", 1));
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor"), post(2, "second floor")));
        PhotoLiveActivity page = open();
        // The comment tool opens the editor aimed at the current floor, floor 1 here, as its hint
        // shows.
        page.findViewById(R.id.photo_live_editor_tool_comment).performClick();
        EditorToolsView editor = editor(page.getWindow().getDecorView());
        assertEquals("评论第1层", ((EditText) editor.findToolById(EditorToolsView.TOOL_INPUT).toolView).getHint().toString());
        ((EditText) editor.findToolById(EditorToolsView.TOOL_INPUT).toolView).setText("well done");
        LocalServer.put(REPLY, "{\"error_code\": 0}");
        editor.findToolById(EditorToolsView.TOOL_SEND).toolView.performClick();
        Host.idle();
        // quote_id names the floor the reply goes to, and content carries the typed text.
        assertEquals("p1", LocalServer.params(REPLY).get("quote_id"));
        assertEquals("well done", LocalServer.params(REPLY).get("content"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Shown at once: the floor counts the reply and the barrage shows it.
        assertEquals("1", ((TextView) inRow(page, "first floor", R.id.discuss_text)).getText().toString());
        assertTrue(barrage().toString(), barrage().contains("well done"));
        // A member's own row is highlighted.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "well done", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the first ancestor with a background. For the member's own row that background
        // is danmuhuang.
        while (row.getBackground() == null) {
            row = (View) row.getParent();
        }
        assertEquals(R.drawable.danmuhuang, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    private static EditorToolsView editor(View view) {
        // Depth-first search from the given view. It returns the first EditorToolsView met, or
        // null when the tree holds none.
        if (view instanceof EditorToolsView) {
            return (EditorToolsView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditorToolsView found = editor(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void commentsUpdatedOnTheCommentPageComeBack() throws Exception {
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor"), post(2, "second floor")));
        PhotoLiveActivity page = open();
        // A comment-page event: type 0, main post p2 and total_count 7, dispatched as message
        // 2004501. Floor 2's discuss count must then read 7, the total, not the one comment in
        // post_list.
        JSONArray comments = new JSONArray().put(new JSONObject().put("id", "c1").put("content", new JSONArray().put(new JSONObject().put("text", "from the comment page"))));
        PbResponseData event = new PbResponseData();
        event.setType(0);
        event.setData(new PbData(new JSONObject().put("main_post", post(2, "second floor")).put("post_list", comments).put("total_count", 7)));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004501, event));
        Host.idle();
        assertEquals("7", ((TextView) inRow(page, "second floor", R.id.discuss_text)).getText().toString());
    }

    private static JSONObject part(int type, String text, String link) throws Exception {
        // Each part gets its type, text and link, and phone_type "1" is set on every part alike.
        return new JSONObject().put("type", type).put("text", text).put("link", link).put("phone_type", "1");
    }

    /** Taps the part of the floor's rich text that shows the text. */
    private static void tap(TextView content, String text) {
        // Takes the first ClickableSpan covering the first character of the text and calls onClick
        // on it directly. The text must appear in the content, since indexOf returning -1 would
        // look at the wrong place.
        Spanned spanned = (Spanned) content.getText();
        int at = spanned.toString().indexOf(text);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Host.idle();
    }

    @Test
    public void richTextPartsAndTheHostIconDoWhatTheyAre() throws Exception {
        JSONArray content = new JSONArray().put(part(1, "see ", null)).put(part(18, "the live", "twzb:pid=t5"))
                .put(part(18, "a game", "http://game.example/?tbgametype=1")).put(part(18, "a page", "http://web.example/a")).put(part(4, "Fan", "2002"))
                .put(part(16, "13800000000", "13800000000")).put(part(8, "", "http://img/a.jpg").put("width", 200).put("height", 200));
        // A copy of floor 1 whose content is replaced by the rich parts above.
        JSONObject floor = new JSONObject(post(1, "").toString()).put("content", content);
        LocalServer.put(PAGE, page(1, 1, floor, post(2, "second floor")));
        PhotoLiveActivity page = open();
        TextView text = (TextView) inRow(page, "the live", R.id.photo_live_card_item_content);
        List<Object> sent = new ArrayList<>();
        // The listener records GameLaunchMessage data and task 2010000 records what it is sent.
        // The taps below then fill sent with the game link first and the image viewer config
        // second.
        MessageManager.getInstance().registerListener(new CustomMessageListener(GameLaunchMessage.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                sent.add(message.getData());
            }
        });
        MessageManager.getInstance().registerTask(new CustomMessageTask(2010000, message -> {
            sent.add(message.getData());
            return null;
        }));
        tap(text, "the live");
        assertEquals("t5", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
        tap(text, "a game");
        assertEquals("http://game.example/?tbgametype=1", sent.get(0));
        // A plain web link, which no scheme handler takes, opens as a web page.
        tap(text, "a page");
        assertEquals("http://web.example/a", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getDataString());
        tap(text, "Fan");
        assertEquals("2002", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("user_id"));
        tap(text, "13800000000");
        clickInDialog("呼叫");
        assertEquals("tel:13800000000", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getDataString());
        // The image part shows in the floor's text as [图片].
        tap(text, "[图片]");
        assertEquals("http://img/a.jpg", ((ImageViewerConfig) sent.get(1)).getIntent().getStringArrayListExtra("url").get(0));
        // The host's icon box opens the host's icon page.
        page.findViewById(R.id.host_icon_box).performClick();
        assertTrue(shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("url").endsWith("panelIcon?user_id=1001"));
        // A long press offers to copy the floor.
        text.performLongClick();
        clickInDialog("复制");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text starts with the text parts joined in order, "see " then "the live".
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("see the live"));
    }

    /** After a floor's delete the update tip shows (its visibility is not the floor's list index). */
    @Test
    public void deletingAFloorShowsTheUpdateTip() throws Exception {
        this.host.login("1001", "host");
        // Host level 1 and the firstupdatethread flag are stored under the account id 1001 before
        // the page opens.
        SharedPrefHelper.getInstance().putInt("1001photolive_hostLevel", 1);
        SharedPrefHelper.getInstance().putBoolean("1001firstupdatethread", true);
        LocalServer.put(PAGE, page(1, 1, post(1, "first floor"), post(2, "second floor"), post(3, "third floor")));
        PhotoLiveActivity page = open();
        // Deleting floor 2 asks for confirmation. 9000103 is queued before confirming, and the
        // request must carry post_id p2.
        inRow(page, "second floor", R.id.host_delete).performClick();
        LocalServer.put(9000103, "{\"error_code\": 0}");
        clickInDialog("删除");
        assertEquals("p2", LocalServer.params(9000103).get("post_id"));
        assertFalse(Host.texts(page).toString(), Host.texts(page).contains("second floor"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.first_update_thread).getVisibility());
    }
}
