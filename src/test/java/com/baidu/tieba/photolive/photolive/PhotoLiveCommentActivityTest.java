/*
 * Robolectric tests for PhotoLiveCommentActivity, the page of comments under one floor of a live
 * thread, run against LocalServer. LocalServer answers each command id with a staged JSON string
 * and records the parameters and count of the requests made under it. Each test stages its answers
 * with LocalServer.put before opening the page or acting, because the page requests its floor as
 * soon as it opens and again after some actions. Host opens the page from a config, runs pending
 * work through Host.idle and gathers on-screen texts. The helpers build floor answers and find the
 * editor, comment bubbles and dialog items that the tests click.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.core.message.GameLaunchMessage;
import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tieba.pb.PbResponseData;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoLiveCommentActivityTest {
    /**
     * Command ids under which LocalServer stores answers and records requests for the floor load,
     * the reply and the delete.
     */
    private static final int FLOOR = 9000101;
    private static final int REPLY = 9000102;
    private static final int DELETE = 9000103;
    /**
     * User 1001 is also the thread author in floor(), so by default the viewer is the host of the
     * live thread; guest tests log in again under another id.
     */
    private final Host host = new Host().login("1001", "host");

    @After
    public void tearDown() {
        // Closing the host also ends the open page, which sends the hand-off message checked in
        // leavingHandsTheCommentsToTheLivePage.
        this.host.close();
    }

    /**
     * In these tests type 1 is plain text, 18 a link, 4 a user mention, 16 a phone number and 8 an
     * image, judged by how the assertions below treat them.
     */
    private static JSONObject part(int type, String text, String link) throws Exception {
        return new JSONObject().put("type", type).put("text", text).put("link", link);
    }

    private static JSONObject post(String id, String userId, Object content) throws Exception {
        // A String becomes one plain part with a null link, and a JSONArray is used as given.
        JSONArray parts = content instanceof JSONArray ? (JSONArray) content : new JSONArray().put(part(1, (String) content, null));
        // The reply prefix uses name_show ("Name2002") while @ uses name ("name2002"), as the
        // editor assertions show.
        JSONObject author = new JSONObject().put("id", userId).put("name", "name" + userId).put("name_show", "Name" + userId);
        // Every post is on floor 5, which gives the "5楼" header and the "评论第5层" hint asserted
        // below.
        return new JSONObject().put("id", id).put("floor", 5).put("author", author).put("content", parts);
    }

    /** A page of the comments of floor 5 (post p10) of live thread t1, whose host is user 1001. */
    private static String floor(int page, int total, JSONObject... posts) throws Exception {
        JSONObject thread = new JSONObject().put("id", "t1").put("title", "Live title").put("author", new JSONObject().put("id", "1001"));
        // total and page set how far back paging can go: floor(2, 2, ...) leaves page 1 still to
        // load.
        return new JSONObject().put("forum", new JSONObject().put("id", "f1").put("name", "forum")).put("thread", thread)
                .put("main_post", post("p10", "1001", "main text")).put("post_list", new JSONArray(Arrays.asList(posts)))
                .put("total_page", total).put("current_page", page).toString();
    }

    /** Opened as the live page opens it, polling every 5 seconds. */
    private PhotoLiveCommentActivity open(String postId, int from) {
        // from picks the origin. In these tests 100 sends post_id and hides the card, 101 sends
        // spid and hides it, and 102 shows it.
        return this.host.open(new PhotoLiveCommentActivityConfig(TbadkCoreApplication.getInst()).createPhotoLiveCommentActivityConfig("t1", postId, from, 5, 5, false));
    }

    private PhotoLiveCommentActivity openWith(JSONObject... posts) throws Exception {
        // Staged before open() because the page loads the floor while it opens.
        LocalServer.put(FLOOR, floor(1, 1, posts));
        return open("p10", 100);
    }

    private static EditorToolsView editor(PhotoLiveCommentActivity page) {
        // The editor is the first child of editor_layout, and its tools are found by id.
        return (EditorToolsView) ((ViewGroup) page.findViewById(R.id.editor_layout)).getChildAt(0);
    }

    private static EditText input(PhotoLiveCommentActivity page) {
        return (EditText) editor(page).findToolById(EditorToolsView.TOOL_INPUT).toolView;
    }

    private static void send(PhotoLiveCommentActivity page) {
        editor(page).findToolById(EditorToolsView.TOOL_SEND).toolView.performClick();
        // Idling lets the send request and its answer finish before the caller asserts.
        Host.idle();
    }

    /** The bubble that shows the comment's text. */
    private static TextView comment(PhotoLiveCommentActivity page, String text) {
        // Only rows that the list has laid out are searched, so a comment scrolled out of view
        // raises the AssertionError.
        ListView list = page.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.comment_content);
            if (content.getText().toString().equals(text)) {
                return content;
            }
        }
        throw new AssertionError("no comment " + text);
    }

    /** Taps the item of the dialog on top that shows the text. */
    private static void tap(String text) {
        // Only the latest dialog is searched, and the first TextView whose text matches exactly in
        // depth-first order is clicked.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no item " + text + " in " + Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        found.performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof check in the loop condition lets leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded start from the application, so calls must follow the
        // order in which starts happened.
        return shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity();
    }

    @Test
    public void opensTheFloorsCommentsFromTheLivePage() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "first comment"), post("c2", "1001", "my comment"));
        assertEquals("p10", LocalServer.params(FLOOR).get("post_id"));
        assertEquals("t1", LocalServer.params(FLOOR).get("thread_id"));
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("5楼", "name2002", "first comment", "my comment")));
        assertEquals("评论第5层", input(page).getHint().toString());
        assertEquals(View.VISIBLE, editor(page).getVisibility());
        // Opened from the live page (from 100), the thread card stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.post_view).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTheRefreshButtonLoadsAgain() throws Exception {
        // An error answer without text: no toast, the page goes on.
        LocalServer.put(FLOOR, "{\"error_code\": 110}");
        PhotoLiveCommentActivity page = open("p10", 100);
        assertNull(ShadowToast.getLatestToast());
        // The refresh label is the only sign of the failure that the page shows.
        assertTrue(Host.texts(page).contains("刷新"));
        LocalServer.put(FLOOR, floor(1, 1, post("c1", "2002", "first comment")));
        // The new answer is staged first, so the refresh click loads the comment.
        find(page.getWindow().getDecorView(), "刷新").performClick();
        Host.idle();
        assertTrue(Host.texts(page).contains("first comment"));
    }

    @Test
    public void pollsForNewCommentsAndShowsTheTipWhenScrolledUp() throws Exception {
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            posts.add(post("c" + i, "2002", "comment " + i));
        }
        PhotoLiveCommentActivity page = openWith(posts.toArray(new JSONObject[0]));
        // Scrolling to the top makes the newest comment arrive out of view, which is when the tip
        // shows.
        page.getListView().setSelection(0);
        Host.idle();
        posts.add(post("c30", "2003", "newest comment"));
        LocalServer.put(FLOOR, floor(1, 1, posts.toArray(new JSONObject[0])));
        // Five seconds of looper time fires one poll, so the count is 2: the open load plus one
        // poll. The list grows from 30 to 31 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, LocalServer.requestCount(FLOOR));
        assertEquals(31, page.getListView().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_tip_layout).getVisibility());
    }

    @Test
    public void loadsTheEarlierPageAtTheTop() throws Exception {
        // Opening on page 2 of 2 leaves page 1 to be fetched from the top.
        LocalServer.put(FLOOR, floor(2, 2, post("c3", "2002", "newer comment")));
        PhotoLiveCommentActivity page = open("p10", 100);
        LocalServer.put(FLOOR, floor(1, 2, post("c1", "2002", "earlier comment")));
        ListView list = page.getListView();
        // An idle scroll state at the top of the list triggers the earlier page, requested with pn
        // 1 and placed above the newer comment.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.idle();
        assertEquals("1", LocalServer.params(FLOOR).get("pn"));
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.indexOf("earlier comment") >= 0 && texts.indexOf("earlier comment") < texts.indexOf("newer comment"));
    }

    @Test
    public void repliesToACommentThroughTheEditor() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"));
        // Tapping a bubble fills the input with a reply prefix built from the author's name_show.
        comment(page, "hello").performClick();
        assertEquals("回复 Name2002 :", input(page).getText().toString());
        input(page).append(" thanks");
        LocalServer.put(REPLY, "{\"error_code\": 0}");
        // A successful reply reloads the floor, so the reload answer holding the new comment must
        // be staged before sending.
        LocalServer.put(FLOOR, floor(1, 1, post("c1", "2002", "hello"), post("c2", "1001", "回复 Name2002 : thanks")));
        send(page);
        assertEquals("回复 Name2002 : thanks", LocalServer.params(REPLY).get("content"));
        // The quote id is the floor's post p10, not the tapped comment c1.
        assertEquals("p10", LocalServer.params(REPLY).get("quote_id"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(page).contains("回复 Name2002 : thanks"));
    }

    @Test
    public void aReplyThatIsOnlyThePlaceholderIsHeldBack() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"));
        comment(page, "hello").performClick();
        // The input holds only the prefix, so nothing is sent and a toast is shown instead.
        send(page);
        assertEquals(0, LocalServer.requestCount(REPLY));
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostMutesACommentsAuthor() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"));
        // As thread host, the menu for another user's comment adds delete and mute.
        comment(page, "hello").performLongClick();
        assertEquals(Arrays.asList("操作", "查看资料", "@TA", "回复TA", "复制", "删除", "禁言"), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The first tap opens a confirm dialog whose item has the same text, and only the second
        // tap sends. The answer is staged between the two taps for that reason.
        tap("禁言");
        LocalServer.put(1004103, "{\"error_code\": 0}");
        tap("禁言");
        assertEquals("2002", LocalServer.params(1004103).get("mute_user"));
        assertEquals("1", LocalServer.params(1004103).get("mute_type"));
        assertEquals("t1", LocalServer.params(1004103).get("thread_id"));
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestsMenuOpensTheProfileAtsCopiesAndDeletesOwnComments() throws Exception {
        // User 3003 is neither the thread author nor the author of c1.
        this.host.login("3003", "guest");
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"), post("c2", "3003", "mine"));
        comment(page, "hello").performLongClick();
        // A guest's menu for someone else's comment has no delete or mute.
        assertEquals(Arrays.asList("操作", "查看资料", "@TA", "回复TA", "复制"), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        tap("查看资料");
        assertEquals("2002", nextStarted().getStringExtra("user_id"));
        comment(page, "hello").performLongClick();
        tap("@TA");
        assertEquals("@name2002 ", input(page).getText().toString());
        comment(page, "hello").performLongClick();
        tap("复制");
        // Copy puts the comment's plain text on the system clipboard.
        assertEquals("hello", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        comment(page, "mine").performLongClick();
        // On the guest's own comment the @ and reply items drop out and delete appears.
        assertEquals(Arrays.asList("操作", "查看资料", "复制", "删除"), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        LocalServer.put(DELETE, "{\"error_code\": 0}");
        tap("删除");
        assertEquals("c2", LocalServer.params(DELETE).get("post_id"));
        assertEquals("1", LocalServer.params(DELETE).get("from_self"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAsksToLogInFirst() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"));
        // The account is cleared after the page has loaded, so only the delete step sees no login.
        TbadkCoreApplication.setCurrentAccount(null);
        comment(page, "hello").performLongClick();
        tap("删除");
        // Instead of a request, the login page starts, carrying the asked-for text in "info".
        assertEquals("请先登录", nextStarted().getStringExtra("info"));
        assertEquals(0, LocalServer.requestCount(DELETE));
    }

    @Test
    public void theCardShowsOnlyOutsideTheLivePageAndOpensTheLivePage() throws Exception {
        LocalServer.put(FLOOR, floor(1, 1, post("c1", "2002", "hello")));
        PhotoLiveCommentActivity fromBarrage = open("c1", 101);
        // From origin 101 the post id goes out as spid.
        assertEquals("c1", LocalServer.params(FLOOR).get("spid"));
        assertEquals(View.GONE, fromBarrage.findViewById(R.id.post_view).getVisibility());
        // From origin 102 the card shows the thread title, and tapping it opens the live page at
        // this reply.
        View card = open("c1", 102).findViewById(R.id.post_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(Host.texts(card).contains("Live title"));
        card.performClick();
        Intent live = nextStarted();
        assertEquals("t1", live.getStringExtra("thread_id"));
        assertEquals("c1", live.getStringExtra("reply_id"));
    }

    @Test
    public void theCardHidesWhileTheKeyboardIsOpen() throws Exception {
        LocalServer.put(FLOOR, floor(1, 1, post("c1", "2002", "hello")));
        PhotoLiveCommentActivity page = open("c1", 102);
        View keyboard = page.findViewById(R.id.editor_layout);
        // Bottom padding on the editor layout is what the page treats as an open keyboard. Idling
        // 100 ms lets its reaction run before each check.
        keyboard.setPadding(0, 0, 0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, page.findViewById(R.id.post_view).getVisibility());
        keyboard.setPadding(0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, page.findViewById(R.id.post_view).getVisibility());
    }

    private static void tapPart(TextView view, int index) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
        Host.idle();
    }

    @Test
    public void linksUserNamesAndPhoneNumbersInAComment() throws Exception {
        // The game link is a jump URL that wraps the encoded game address.
        String game = "http://localhost/jump?url=" + URLEncoder.encode("http://localhost/game?tbgametype=1", "UTF-8");
        JSONArray parts = new JSONArray().put(part(1, "see ", null)).put(part(18, "site", "http://localhost/site")).put(part(4, "@bob", "4004"))
                .put(part(16, "13800000000", "13800000000").put("phone_type", "2")).put(part(18, "game", game));
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", parts));
        TextView view = comment(page, "see site@bob13800000000game");
        tapPart(view, 0);
        assertEquals("http://localhost/site", nextStarted().getDataString());
        tapPart(view, 1);
        assertEquals("4004", nextStarted().getStringExtra("user_id"));
        tapPart(view, 2);
        // With phone_type "2" the phone dialog's SMS item is gone, leaving the call item.
        assertEquals(View.GONE, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发短信").getVisibility());
        tap("呼叫");
        assertEquals("tel:13800000000", nextStarted().getDataString());
        List<Object> launched = new ArrayList<>();
        // Registered before the tap because the game link dispatches GameLaunchMessage with the
        // raw link instead of starting an activity.
        MessageManager.getInstance().registerListener(new CustomMessageListener(GameLaunchMessage.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                launched.add(message.getData());
            }
        });
        tapPart(view, 3);
        assertEquals(Arrays.asList(game), launched);
    }

    @Test
    public void leavingHandsTheCommentsToTheLivePage() throws Exception {
        openWith(post("c1", "2002", "hello"));
        List<PbResponseData> handed = new ArrayList<>();
        MessageManager.getInstance().registerListener(new CustomMessageListener(2004501) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                handed.add((PbResponseData) message.getData());
            }
        });
        // Closing the page sends message 2004501 once, carrying the loaded posts with type 0.
        this.host.close();
        assertEquals(1, handed.size());
        assertEquals("c1", handed.get(0).getData().getPostList().get(0).getId());
        assertEquals(0, handed.get(0).getType());
    }

    @Test
    public void aRestoredPageKeepsItsOriginAndLoadsTheFloorAgain() throws Exception {
        PhotoLiveCommentActivity page = openWith(post("c1", "2002", "hello"));
        // A second page built from the same intent is saved and destroyed. It is then rebuilt from
        // an empty intent, so only the saved bundle can supply the origin.
        ActivityController<PhotoLiveCommentActivity> first = Robolectric.buildActivity(PhotoLiveCommentActivity.class, page.getIntent()).setup();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();
        ActivityController<PhotoLiveCommentActivity> restored = Robolectric.buildActivity(PhotoLiveCommentActivity.class, new Intent()).setup(saved);
        Host.idle();
        assertEquals("p10", LocalServer.params(FLOOR).get("post_id"));
        // The origin (from 100) comes back from the bundle, so the reload sends post_id again and
        // no spid.
        assertNull(LocalServer.params(FLOOR).get("spid"));
        restored.pause().stop().destroy();
    }

    @Test
    public void aRecycledGiftRowDropsThePreviousCaption() throws Exception {
        JSONObject withCaption = post("g1", "2002", new JSONArray().put(part(8, "", "http://localhost/gift.png")).put(part(1, "a rose", null))).put("gift", true);
        JSONObject withoutCaption = post("g2", "2002", new JSONArray().put(part(8, "", "http://localhost/cake.png"))).put("gift", true);
        ListView list = openWith(withCaption, withoutCaption).getListView();
        // A null convertView builds a fresh row for the gift with a caption.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("a rose", ((TextView) row.findViewById(R.id.gift_content)).getText().toString());
        // Passing that row back as convertView makes the adapter reuse it, so the gift without a
        // caption must clear the old text.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.gift_content)).getText().toString());
    }
}
