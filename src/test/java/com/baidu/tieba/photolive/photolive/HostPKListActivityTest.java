/*
 * Tests the host PK ranking page, which asks for the list for user 1001 at host level 6 and shows
 * a header row followed by one row per ranked host. The request goes over the socket under 309290;
 * when the socket is down it goes over HTTP under 1004111 with the same request type. The rows
 * follow set rules: the user's own row shows its rank and a tip when the user is not in the list,
 * and a "···" row stands before a gap. An error answer shows a toast and a refresh view in place
 * of the list, and the refresh view's button loads again.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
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
import tbclient.GetPKResultList.DataRes;
import tbclient.GetPKResultList.GetPKResultListReqIdl;
import tbclient.GetPKResultList.GetPKResultListResIdl;
import tbclient.TwAnchorPKItem;

@RunWith(RobolectricTestRunner.class)
public class HostPKListActivityTest {
    private final Host host = new Host().login("1001", "host");

    @After
    public void tearDown() {
        this.host.close();
    }

    private static TwAnchorPKItem item(String order, long userId, String name) {
        TwAnchorPKItem.Builder builder = new TwAnchorPKItem.Builder();
        builder.order = order;
        builder.user_id = userId;
        builder.user_name = name;
        builder.head_url = "http://localhost/head/" + userId;
        // Each fans text contains the user id, so every row can be told apart by its texts.
        builder.fans_num = userId + " fans";
        return builder.build(false);
    }

    /**
     * The answer leaves error unset, and the page still shows its data.
     */
    private static GetPKResultListResIdl answer(String describe, int inList, TwAnchorPKItem... items) {
        DataRes.Builder data = new DataRes.Builder();
        data.describe = describe;
        data.in_list = inList;
        data.pk_list = Arrays.asList(items);
        GetPKResultListResIdl.Builder res = new GetPKResultListResIdl.Builder();
        res.data = data.build(false);
        return res.build(false);
    }

    private static GetPKResultListResIdl error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        GetPKResultListResIdl.Builder res = new GetPKResultListResIdl.Builder();
        res.error = error.build(false);
        return res.build(false);
    }

    private HostPKListActivity open() {
        // create(6) supplies the level that the request carries as user_level.
        return this.host.open(new HostPKListActivityConfig(TbadkCoreApplication.getInst()).create(6));
    }

    private static ListView list(HostPKListActivity page) {
        return page.findViewById(R.id.pk_listview);
    }

    /** The texts of each row of the list, the header first. */
    private static List<List<String>> rows(HostPKListActivity page) {
        ListView list = list(page);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh, and Host.texts gives the texts of its views in order.
            rows.add(Host.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    @Test
    public void listsThePkResultsUnderTheDescribeHeader() throws Exception {
        // The describe text is split at the underscore into the two header texts, "本周PK榜" and
        // "每周一更新".
        LocalServer.put(309290, answer("本周PK榜_每周一更新", 1, item("1", 2001, "a"), item("2", 2002, "b"), item("3", 2003, "c")));

        HostPKListActivity page = open();

        GetPKResultListReqIdl sent = LocalServer.request(309290, GetPKResultListReqIdl.class);
        assertEquals(1001L, (long) sent.data.user_id);
        assertEquals(6, (int) sent.data.user_level);
        // Ranks 1 to 3 show no rank text in their rows, while rank 4 does in the next test.
        assertEquals(Arrays.asList(Arrays.asList("本周PK榜", "每周一更新"), Arrays.asList("a", "2001 fans"),
                Arrays.asList("b", "2002 fans"), Arrays.asList("c", "2003 fans")), rows(page));
        assertTrue(Host.texts(page).contains(page.getString(R.string.pk_title)));
    }

    @Test
    public void overHttpWhenTheSocketIsDown() throws Exception {
        // With the socket reported down, nothing goes out under 309290; the same request is sent
        // under 1004111.
        LocalServer.setSocketConnected(false);
        LocalServer.put(1004111, answer("http", 1, item("1", 2001, "a")));

        HostPKListActivity page = open();

        assertEquals(0, LocalServer.requestCount(309290));
        assertEquals(6, (int) LocalServer.request(1004111, GetPKResultListReqIdl.class).data.user_level);
        assertEquals(Arrays.asList("a", "2001 fans"), rows(page).get(1));
    }

    @Test
    public void theCurrentUserRowShowsItsRankAndTipAndAMoreRowMarksAGap() {
        // in_list is 0 and the user 1001 sits at order 9, so the page adds the user's row with the
        // not-in-list tip.
        LocalServer.put(309290, answer("d", 0, item("1", 2001, "a"), item("2", 2002, "b"), item("4", 2004, "c"), item("9", 1001, "me")));

        HostPKListActivity page = open();

        List<List<String>> rows = rows(page);
        // header, 1, 2, 4, more, 9 (the user, not in the list)
        assertEquals(6, rows.size());
        assertEquals(Arrays.asList("a", "2001 fans"), rows.get(1));
        assertEquals(Arrays.asList("4", "c", "2004 fans"), rows.get(3));
        assertEquals(Arrays.asList("···"), rows.get(4));
        assertEquals(Arrays.asList("9", "me", "1001 fans", page.getString(R.string.not_into_list)), rows.get(5));
    }

    @Test
    public void tappingAnAvatarOpensTheProfile() {
        LocalServer.put(309290, answer("d", 1, item("1", 2001, "a")));
        HostPKListActivity page = open();
        ListView list = list(page);
        // Position 1 is the first ranked row, since position 0 is the header.
        View row = list.getAdapter().getView(1, null, list);

        row.findViewById(R.id.host_pk_item_head_img).performClick();

        Intent profile = shadowOf(page).getNextStartedActivity();
        // The avatar click opens the profile with the user id as a string, plus the user name.
        assertEquals("2001", profile.getStringExtra("user_id"));
        assertEquals("a", profile.getStringExtra("user_name"));
    }

    @Test
    public void anErrorShowsToastAndRefreshViewAndRetryLoadsAgain() {
        // Error 110 puts its usermsg both in a toast and in the refresh view, and the list is
        // hidden.
        LocalServer.put(309290, error(110, "服务器繁忙"));
        HostPKListActivity page = open();

        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(page).contains("服务器繁忙"));
        assertFalse(list(page).isShown());

        LocalServer.put(309290, answer("d", 1, item("1", 2001, "a")));
        // The refresh view's button is the first visible Button found in the window.
        Button retry = findButton(page.getWindow().getDecorView());
        retry.performClick();
        Host.idle();

        // The first open and the retry make two requests, and the new answer replaces the error
        // text with rows.
        assertEquals(2, LocalServer.requestCount(309290));
        assertFalse(Host.texts(page).contains("服务器繁忙"));
        assertEquals(Arrays.asList("a", "2001 fans"), rows(page).get(1));
    }

    /**
     * Walks the view tree depth first and returns the first Button that is shown, or null when
     * there is none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
