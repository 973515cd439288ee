/*
 * Robolectric tests that drive the muted-members list screen against canned LocalServer answers.
 * Each test stores a reply under a command id, opens BlackMembersListActivity through the
 * logged-in Host, then checks what was sent and what the screen shows. answer builds a
 * UserMuteQueryResIdl page, error builds a tbclient.Error, and rows reads each row's texts. The
 * query goes to 303028 while the socket is up and to 1004102 when it is down, and the unmute call
 * goes to 1004104.
 */
package com.baidu.tieba.photolive.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BlackMembersListActivityConfig;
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
import tbclient.Page;
import tbclient.UserMuteQuery.DataRes;
import tbclient.UserMuteQuery.MuteUser;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;
import tbclient.UserMuteQuery.UserMuteQueryResIdl;

@RunWith(RobolectricTestRunner.class)
public class BlackMembersListActivityTest {
    /**
     * Logged in as user id 1001, which is why the first request carries user_id 1001.
     */
    private final Host host = new Host().login("1001", "host");

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, and closes the Host that belongs to that test
        // instance.
        this.host.close();
    }

    /** A page of users from..to (ids 2000+n, names "u"+n). */
    private static UserMuteQueryResIdl answer(int from, int to, int hasMore, int total) {
        // Example: answer(1, 20, 1, 25) makes users u1 to u20 with ids 2001 to 2020 and portraits
        // p1 to p20, plus has_more 1 and total_count 25. Both ends of the range are included.
        List<MuteUser> users = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            MuteUser.Builder user = new MuteUser.Builder();
            user.user_id = 2000L + n;
            user.user_name = "u" + n;
            user.portrait = "p" + n;
            // Built with useDefaults false, which is fine because all three fields are set.
            users.add(user.build(false));
        }
        Page.Builder page = new Page.Builder();
        page.has_more = hasMore;
        page.total_count = total;
        DataRes.Builder data = new DataRes.Builder();
        data.mute_user = users;
        data.page = page.build(false);
        UserMuteQueryResIdl.Builder res = new UserMuteQueryResIdl.Builder();
        // errorno 0 with a null usermsg is what every successful answer here carries. The error
        // test uses errorno 110 instead.
        res.error = error(0, null);
        res.data = data.build(false);
        return res.build(false);
    }

    private static Error error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        return error.build(false);
    }

    private BlackMembersListActivity open() {
        return this.host.open(new BlackMembersListActivityConfig(TbadkCoreApplication.getInst(), true));
    }

    private static ListView list(BlackMembersListActivity page) {
        return page.findViewById(R.id.list_view);
    }

    /** The texts of each row of the list, the footer last. */
    private static List<List<String>> rows(BlackMembersListActivity page) {
        // One list of texts per row, with the footer last, so a page of n users gives n + 1 rows.
        return Host.rows(list(page));
    }

    @Test
    public void listsTheMutedUsersPageByPageAsTheListScrolls() throws Exception {
        // The answer must be stored before open(), because opening the screen sends the first
        // query straight away.
        LocalServer.put(303028, answer(1, 20, 1, 25));
        BlackMembersListActivity page = open();

        UserMuteQueryReqIdl sent = LocalServer.request(303028, UserMuteQueryReqIdl.class);
        assertEquals(1001L, (long) sent.data.user_id);
        // The first page asks for mute_type 1, page 1 and 20 rows, matching the 20 users that
        // answer(1, 20, ...) returns.
        assertEquals(Arrays.asList(1, 1, 20), Arrays.asList(sent.data.mute_type, sent.data.pn, sent.data.rn));
        List<List<String>> rows = rows(page);
        // 20 user rows plus the footer. With has_more 1 the footer shows the more-data text.
        assertEquals(21, rows.size());
        assertEquals(Arrays.asList("u1"), rows.get(0));
        assertEquals(Arrays.asList(page.getString(R.string.card_home_page_normal_more_data)), rows.get(20));
        // Only one request so far, so loading the first page does not fetch the second.
        assertEquals(1, LocalServer.requestCount(303028));

        // The second answer replaces the first under the same command id before the scroll
        // triggers the next request.
        LocalServer.put(303028, answer(21, 25, 0, 25));
        Host.scrollToBottom(list(page));

        // The latest 303028 request shows pn advanced from 1 to 2.
        assertEquals(2, (int) LocalServer.request(303028, UserMuteQueryReqIdl.class).data.pn);
        rows = rows(page);
        // 25 users from both pages plus the footer. u25 is at index 24 because index 0 holds u1,
        // and has_more 0 switches the footer to the no-more text.
        assertEquals(26, rows.size());
        assertEquals(Arrays.asList("u25"), rows.get(24));
        assertEquals(Arrays.asList(page.getString(R.string.live_frs_list_nomore)), rows.get(25));
    }

    @Test
    public void overHttpWhenTheSocketIsDown() throws Exception {
        // With the socket down the same query goes over HTTP, so the answer is stored under
        // 1004102 and 303028 must see no request.
        LocalServer.setSocketConnected(false);
        LocalServer.put(1004102, answer(1, 1, 0, 1));

        BlackMembersListActivity page = open();

        assertEquals(0, LocalServer.requestCount(303028));
        assertEquals(1, (int) LocalServer.request(1004102, UserMuteQueryReqIdl.class).data.pn);
        assertEquals(Arrays.asList("u1"), rows(page).get(0));
    }

    @Test
    public void inEditModeAUserIsUnmutedAndTheTotalHandedBack() {
        // Two users on one page with nothing more to load: u1 (id 2001) and u2 (id 2002).
        LocalServer.put(303028, answer(1, 2, 0, 2));
        // The unmute endpoint answers with JSON holding error_code 0, not a protobuf message.
        LocalServer.put(1004104, "{\"error_code\":0}");
        BlackMembersListActivity page = open();
        TextView edit = page.findViewById(R.id.live_hot_list_nav_right_text);
        ListView list = list(page);
        // Outside edit mode, row 0's delete button is not shown.
        assertFalse(list.getAdapter().getView(0, null, list).findViewById(R.id.delete_button).isShown());

        ((View) edit.getParent()).performClick();
        // Tapping the parent of the right nav text enters edit mode and changes the text to the
        // done label.
        assertEquals(page.getString(R.string.done), edit.getText().toString());
        // Deleting row 0 removes u1. Host.idle() lets the request and its callback run before the
        // checks.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_button).performClick();
        Host.idle();

        // u1's id 2001 and mute_type 1 are sent as string parameters.
        assertEquals("2001", LocalServer.params(1004104).get("mute_user"));
        assertEquals("1", LocalServer.params(1004104).get("mute_type"));
        assertEquals("u1" + page.getString(R.string.live_black_members_unset_success), ShadowToast.getTextOfLatestToast());
        // Only u2 remains, now showing the unmute label, followed by a footer with no text.
        assertEquals(Arrays.asList(Arrays.asList("u2", page.getString(R.string.unmute)), Arrays.asList()), rows(page));

        ((android.view.ViewGroup) page.findViewById(R.id.view_navigation_bar)).getChildAt(0).performClick();
        // Child 0 of the navigation bar is the back control, and tapping it finishes the screen.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // total is 1: the two muted users the screen started with, minus the one unmuted.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("total", 0));
    }

    @Test
    public void tappingARowOpensTheProfileButNotInEditMode() {
        LocalServer.put(303028, answer(1, 2, 0, 2));
        BlackMembersListActivity page = open();
        ListView list = list(page);

        // Outside edit mode, tapping row 1 (u2, id 2002) opens the profile screen with that user's
        // id and name as string extras.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals("2002", profile.getStringExtra("user_id"));
        assertEquals("u2", profile.getStringExtra("user_name"));

        ((View) page.findViewById(R.id.live_hot_list_nav_right_text).getParent()).performClick();
        // In edit mode the same tap starts no activity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anErrorAnswerShowsTheServerTextInTheEmptyView() {
        UserMuteQueryResIdl.Builder res = new UserMuteQueryResIdl.Builder();
        // An answer with errorno 110 and no data. The screen shows usermsg followed by the code in
        // brackets, and hides the list.
        res.error = error(110, "服务繁忙");
        LocalServer.put(303028, res.build(false));

        BlackMembersListActivity page = open();

        assertTrue(Host.texts(page).contains("服务繁忙(错误码:110)"));
        assertFalse(list(page).isShown());
    }
}
