/*
 * Drives the thread-expression page through the Host harness with canned protobuf answers, and
 * checks both what the page sends and what it shows. Each test stores the label query answer
 * before opening the page, because the page sends that query while it starts. It then stores the
 * answer for the next action (vote, add, delete or follow), triggers the action through the views
 * and runs the main looper with Host.idle. Finally it reads the recorded request back from
 * LocalServer and compares the visible texts. Label cells are found by the ExpressionData tag each
 * one carries, and dialogs are reached through the latest dialog's decor view.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ThreadExpressionActivityConfig;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import protobuf.AddLabelForLivePost.AddLabelForLivePostReqIdl;
import protobuf.AddLabelForLivePost.AddLabelForLivePostResIdl;
import protobuf.DelLabelForLivePost.DelLabelForLivePostReqIdl;
import protobuf.DelLabelForLivePost.DelLabelForLivePostResIdl;
import protobuf.Error;
import protobuf.LabelInfoForLivePost;
import protobuf.QueryLabelForLivePost.DataRes;
import protobuf.QueryLabelForLivePost.QueryLabelForLivePostReqIdl;
import protobuf.QueryLabelForLivePost.QueryLabelForLivePostResIdl;
import protobuf.UpdateLabelForLivePost.UpdateLabelForLivePostReqIdl;
import protobuf.UpdateLabelForLivePost.UpdateLabelForLivePostResIdl;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThreadExpressionActivityTest {
    /**
     * JUnit makes a new instance for every test, so the Host constructor resets LocalServer and
     * loads the plug-in again before each test, always as user 1001.
     */
    private final Host host = new Host().login("1001", "guest");

    @After
    public void tearDown() {
        // Destroys the pages still open and clears the account, so no page or login carries over
        // into the next test.
        this.host.close();
    }

    /**
     * Builds one label as a query or add answer carries it; hot is the count the cell shows after
     * the name, e.g. 60 is shown as "60".
     */
    private static LabelInfoForLivePost label(String id, String name, int hot) {
        LabelInfoForLivePost.Builder builder = new LabelInfoForLivePost.Builder();
        builder.labelId = id;
        builder.labelContent = name;
        builder.labelHot = hot;
        return builder.build(false);
    }

    /**
     * errorno 0 marks success in every answer below; a non-zero errorno with a usermsg is what the
     * vote-error test expects to see as a toast.
     */
    private static Error error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        return error.build(false);
    }

    /**
     * Wraps the labels into a successful query answer. leftNum 0 makes the add cell show the limit
     * dialog instead of the name input, as the last test shows.
     */
    private static QueryLabelForLivePostResIdl labels(int leftNum, int availableNum, LabelInfoForLivePost... labels) {
        DataRes.Builder data = new DataRes.Builder();
        data.labelInfo = Arrays.asList(labels);
        data.leftNum = leftNum;
        data.availableNum = availableNum;
        QueryLabelForLivePostResIdl.Builder res = new QueryLabelForLivePostResIdl.Builder();
        res.error = error(0, null);
        res.data = data.build(false);
        return res.build(false);
    }

    /** Opens the page of thread 555 of host 2001, for a user who does not follow the host. */
    private ThreadExpressionActivity open(boolean isHost, QueryLabelForLivePostResIdl labels) {
        // Must be stored before the page opens, because the first query is answered during launch;
        // the delete test counts that as the first of two queries.
        LocalServer.put(107163, labels);
        // Thread 555, host 2001 with its portrait, and forum 77 all reappear in the request
        // assertions below. isHost decides whether the requests carry userType 1 or 2.
        return this.host.open(new ThreadExpressionActivityConfig(TbadkCoreApplication.getInst(), "555", isHost, 23015, false, "2001", "portrait_2001", 77L));
    }

    private ThreadExpressionActivity open(boolean isHost) {
        // The default list is two labels with counts 60 and 3, and leftNum 2, so the add cell
        // opens the name input.
        return open(isHost, labels(2, 5, label("1", "好看", 60), label("2", "精彩", 3)));
    }

    /** The cell of a label, or the "add" cell for null. */
    private static View cell(Activity page, String labelId) {
        ViewGroup container = page.findViewById(R.id.thread_expression_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) container.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                Object tag = row.getChildAt(j).getTag();
                // A label cell carries its ExpressionData as its tag and the add cell carries
                // none, which is how a null id selects the add cell. The method returns null when
                // no cell matches, and the existing-name test relies on that.
                if (labelId == null ? tag == null : tag instanceof ExpressionData && labelId.equals(((ExpressionData) tag).getLabelId())) {
                    return row.getChildAt(j);
                }
            }
        }
        return null;
    }

    private static List<String> cellTexts(Activity page) {
        return Host.texts(page.findViewById(R.id.thread_expression_container));
    }

    /** Clicks the view showing the text in the latest dialog. */
    private static void press(String text) {
        Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Runs the looper so the dialog's click is handled, and any answer it leads to is
        // delivered, before the caller asserts.
        Host.idle();
    }

    private static EditText nameInput() {
        // Null when the latest dialog holds no EditText, as with the limit dialog.
        return findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first EditText it meets.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheLabelsWithTheirHotCounts() throws Exception {
        ThreadExpressionActivity page = open(false);

        // The query carries the thread id from the config and userType 2 for a viewer who is not
        // the host; the add cell's text comes last, after each name and its count.
        QueryLabelForLivePostReqIdl sent = LocalServer.request(107163, QueryLabelForLivePostReqIdl.class);
        assertEquals(555L, (long) sent.data.threadId);
        assertEquals(2, (int) sent.data.userType);
        assertEquals(Arrays.asList("好看", "60", "精彩", "3", page.getString(R.string.add_thread_expression_button)), cellTexts(page));
        assertTrue(Host.texts(page).contains(page.getString(R.string.thread_expression_container_title)));
    }

    @Test
    public void votingSendsTheLabelAndCountsItOneUp() throws Exception {
        ThreadExpressionActivity page = open(false);
        UpdateLabelForLivePostResIdl.Builder ok = new UpdateLabelForLivePostResIdl.Builder();
        ok.error = error(0, null);
        // Stored before the click, because the vote is answered in the same idle.
        LocalServer.put(107164, ok.build(false));

        cell(page, "2").performClick();
        Host.idle();

        UpdateLabelForLivePostReqIdl sent = LocalServer.request(107164, UpdateLabelForLivePostReqIdl.class);
        assertEquals("2", sent.data.labelId);
        assertEquals(555L, (long) sent.data.threadId);
        // The update answer carries no count, yet the cell goes from 3 to 4, so the page raises
        // the count itself once errorno is 0.
        assertEquals(Arrays.asList("精彩", "4"), Host.texts(cell(page, "2")));
    }

    @Test
    public void addingChecksTheNameSendsItAndShowsTheNewLabel() throws Exception {
        ThreadExpressionActivity page = open(true);
        AddLabelForLivePostResIdl.Builder ok = new AddLabelForLivePostResIdl.Builder();
        ok.error = error(0, null);
        protobuf.AddLabelForLivePost.DataRes.Builder data = new protobuf.AddLabelForLivePost.DataRes.Builder();
        data.labelInfo = label("3", "有趣", 1);
        ok.data = data.build(false);
        LocalServer.put(107161, ok.build(false));

        // Confirming with the name still empty shows the expression_null toast and sends no add
        // request.
        cell(page, null).performClick();
        press(page.getString(R.string.alert_yes_button));
        assertEquals(page.getString(R.string.expression_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LocalServer.requestCount(107161));

        // The name is sent trimmed: " 有趣 " goes out as "有趣".
        nameInput().setText(" 有趣 ");
        press(page.getString(R.string.alert_yes_button));

        AddLabelForLivePostReqIdl sent = LocalServer.request(107161, AddLabelForLivePostReqIdl.class);
        assertEquals("有趣", sent.data.labelContent);
        // userType 1 because the page was opened as host; forumId 77 comes from the config.
        assertEquals(1, (int) sent.data.userType);
        assertEquals(77L, (long) sent.data.forumId);
        // The new cell takes id 3 and count 1 from the labelInfo in the add answer, not from what
        // was typed.
        assertEquals(Arrays.asList("有趣", "1"), Host.texts(cell(page, "3")));
        assertEquals(page.getString(R.string.succeed_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostDeletesTheCheckedLabelsAndTheListIsQueriedAgain() throws Exception {
        ThreadExpressionActivity page = open(true);
        DelLabelForLivePostResIdl.Builder ok = new DelLabelForLivePostResIdl.Builder();
        ok.error = error(0, null);
        LocalServer.put(107162, ok.build(false));

        ((View) page.findViewById(R.id.btn_forum_rule_text).getParent()).performClick();
        cell(page, "2").performClick();
        page.findViewById(R.id.delete_thread_expression_buttton).performClick();
        // The second query answer must be stored before confirming, because the delete leads to a
        // fresh query; that is why requestCount is 2 and only label 1 is left.
        LocalServer.put(107163, labels(2, 5, label("1", "好看", 60)));
        press(page.getString(R.string.delete));

        DelLabelForLivePostReqIdl sent = LocalServer.request(107162, DelLabelForLivePostReqIdl.class);
        assertEquals("2", sent.data.labelIds);
        assertEquals(1, (int) sent.data.userType);
        assertEquals(2, LocalServer.requestCount(107163));
        assertEquals(Arrays.asList("好看", "60", page.getString(R.string.add_thread_expression_button)), cellTexts(page));
        assertFalse(page.findViewById(R.id.delete_thread_expression).isShown());
    }

    @Test
    public void aGuestWhoDoesNotFollowFollowsTheHostBeforeAdding() {
        ThreadExpressionActivity page = open(false);
        // The follow request gets a JSON answer under 2001115, and its params carry the host id
        // and portrait from the config.
        LocalServer.put(2001115, "{\"error_code\":0}");

        cell(page, null).performClick();
        // After following, the name input opens right away, without a second click on the add
        // cell.
        press(page.getString(R.string.attention_and_add));

        Map<String, Object> sent = LocalServer.params(2001115);
        assertEquals("2001", sent.get("user_id"));
        assertEquals("portrait_2001", sent.get("portrait"));
        assertTrue(nameInput().isShown());
    }

    @Test
    public void leavingHandsTheNamesAndHotCountsBack() {
        ThreadExpressionActivity page = open(false);

        ((ViewGroup) page.findViewById(R.id.navigation_bar)).getChildAt(0).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(Arrays.asList("好看", "精彩"), result.getStringArrayListExtra("name_show"));
        // hot counts under 50 go back as 0
        assertEquals(Arrays.asList(60, 0), result.getIntegerArrayListExtra("hot_num"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedQueryShowsTheEmptyViewAndHandsNothingBack() {
        QueryLabelForLivePostResIdl.Builder failed = new QueryLabelForLivePostResIdl.Builder();
        // errorno 110 with no data. The page shows the host intro and the add button instead of
        // the label area, and back yields RESULT_CANCELED.
        failed.error = error(110, "busy");
        ThreadExpressionActivity page = open(true, failed.build(false));

        assertTrue(Host.texts(page).containsAll(Arrays.asList(page.getString(R.string.host_thread_expression_intro), page.getString(R.string.add_thread_expression_button))));
        assertFalse(page.findViewById(R.id.thread_expression_parent).isShown());

        page.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void aVoteErrorIsToastedAndTheCountStays() {
        ThreadExpressionActivity page = open(false);
        UpdateLabelForLivePostResIdl.Builder failed = new UpdateLabelForLivePostResIdl.Builder();
        // The usermsg of a failed vote is shown as the toast text unchanged, and the count stays
        // at 60.
        failed.error = error(3200001, "已经投过了");
        LocalServer.put(107164, failed.build(false));

        cell(page, "1").performClick();
        Host.idle();

        assertEquals("已经投过了", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("好看", "60"), Host.texts(cell(page, "1")));
    }

    @Test
    public void addingANameThatExistsCountsThatLabelUp() {
        ThreadExpressionActivity page = open(true);
        AddLabelForLivePostResIdl.Builder exists = new AddLabelForLivePostResIdl.Builder();
        // For errorno 3200006 the page counts up the existing label of that name (3 to 4) instead
        // of adding a cell, so no label 3 appears.
        exists.error = error(3200006, "印象已存在");
        LocalServer.put(107161, exists.build(false));

        cell(page, null).performClick();
        nameInput().setText("精彩");
        press(page.getString(R.string.alert_yes_button));

        assertEquals(Arrays.asList("精彩", "4"), Host.texts(cell(page, "2")));
        assertNull(cell(page, "3"));
    }

    @Test
    public void noLabelLeftToAddShowsTheLimitInstead() {
        // With leftNum 0 the add cell opens a dialog with the limit_msg_host_more text and no name
        // input.
        ThreadExpressionActivity page = open(true, labels(0, 5, label("1", "好看", 60)));

        cell(page, null).performClick();

        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(R.string.limit_msg_host_more)));
        assertNull(nameInput());
    }
}
