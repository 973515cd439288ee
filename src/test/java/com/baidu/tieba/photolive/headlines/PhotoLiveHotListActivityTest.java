/*
 * Checks the full hot list page for thread 20 in forum 10. It asks for pages of 20 starting at
 * offset 0, adds the next page when scrolled to the bottom, and reloads the first page on a pull.
 * The headline test's builders are reused, so rows read "u21", "live 21" and so on. sent() reads
 * the latest request's offset and page size, and footer() draws the adapter's last row to read its
 * "more" text.
 */
package com.baidu.tieba.photolive.headlines;

import static com.baidu.tieba.photolive.headlines.PhotoLiveGrabHeadlineActivityTest.hotList;
import static com.baidu.tieba.photolive.headlines.PhotoLiveGrabHeadlineActivityTest.lives;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveHotListActivityConfig;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import protobuf.GetTWHotLiveList.GetTWHotLiveListReqIdl;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoLiveHotListActivityTest {
    private final Host host = new Host().login("1001", "me");

    @After
    public void tearDown() {
        this.host.close();
    }

    private PhotoLiveHotListActivity open() {
        // Twenty lives, 21 to 40, make a full first page.
        LocalServer.put(107152, hotList(lives(21, 20), 0));
        return this.host.open(new PhotoLiveHotListActivityConfig(TbadkCoreApplication.getInst()).createConfig("10", "20"));
    }

    private static BdListView list(PhotoLiveHotListActivity page) {
        return page.findViewById(R.id.content_list);
    }

    /**
     * The latest 107152 request, as [offset, rn].
     */
    private static List<Integer> sent() throws Exception {
        GetTWHotLiveListReqIdl sent = LocalServer.request(107152, GetTWHotLiveListReqIdl.class);
        return Arrays.asList(sent.data.offset, sent.data.rn);
    }


    private static String footer(BdListView list) {
        ListAdapter adapter = list.getAdapter();
        // The adapter's last row is the footer; a new view is drawn for it and its thread_more
        // text is read.
        return ((TextView) adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.thread_more)).getText().toString();
    }

    @Test
    public void showsTheFirstPageAndARowOpensItsLive() throws Exception {
        PhotoLiveHotListActivity page = open();

        assertEquals(Arrays.asList(0, 20), sent());
        assertEquals(20L, (long) LocalServer.request(107152, GetTWHotLiveListReqIdl.class).data.threadId);
        assertTrue(Host.texts(page).containsAll(Arrays.asList(page.getString(R.string.photo_live_hot_list_title), "u21", "live 21")));

        // the pull header, then the lives
        list(page).performItemClick(null, 1, 0);
        assertEquals("21", shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity().getStringExtra("thread_id"));
    }

    @Test
    public void loadsMoreAtTheBottomAndTheFirstPageOnAPull() throws Exception {
        PhotoLiveHotListActivity page = open();
        BdListView list = list(page);

        // The second page of five lives (41 to 45) is requested at offset 20, so the list then
        // holds 25 lives, not counting header and footer rows.
        LocalServer.put(107152, hotList(lives(41, 5), 0));
        Host.scrollToBottom(list);
        assertEquals(Arrays.asList(20, 20), sent());
        assertEquals(25, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        LocalServer.put(107152, hotList(lives(21, 20), 0));
        pull(list);
        Host.idle();
        // The pull asks for offset 0 again.
        assertEquals(Arrays.asList(0, 20), sent());
    }

    @Test
    public void noMoreDataOnlyWhenANextPageBringsNothingAndARefreshClearsIt() {
        PhotoLiveHotListActivity page = open();
        BdListView list = list(page);
        String noMore = page.getString(R.string.no_more_data);

        pull(list);
        Host.idle();
        // A pull alone does not show the end of the list.
        assertFalse(footer(list).equals(noMore));

        // A next page with zero lives is what makes the footer show the end, and the following
        // pull, which returns 20 lives, clears it.
        LocalServer.put(107152, hotList(lives(41, 0), 0));
        Host.scrollToBottom(list);
        assertEquals(noMore, footer(list));

        LocalServer.put(107152, hotList(lives(21, 20), 0));
        pull(list);
        Host.idle();
        assertFalse(footer(list).equals(noMore));
    }

    /** Pulls the list down: the pull header is its first row. */
    private static void pull(BdListView list) {
        // getView(0) draws a new header view and clicks it, so the pull depends on the header's
        // click handler.
        list.getAdapter().getView(0, null, list).performClick();
    }
}
