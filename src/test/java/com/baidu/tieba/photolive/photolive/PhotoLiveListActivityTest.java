/*
 * Robolectric tests for PhotoLiveListActivity, the list of photo-live threads of forum 7. The list
 * loads protobuf pages under command 310001 from LocalServer, 20 per request. Each test stages a
 * GetFrsTWLiveListResIdl with answer(), opens the page, then reads the cards through the card
 * adapter behind the list's header adapter. Card texts are compared as rows of user name, title
 * and delete label. The tests cover first load, refresh, paging with retry after a network change,
 * error retry, profile and live links, and deleting with and without a login.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.util.NetWorkChangedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveListActivityConfig;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;
import tbclient.GetFrsTWLiveList.DataRes;
import tbclient.GetFrsTWLiveList.GetFrsTWLiveListReqIdl;
import tbclient.GetFrsTWLiveList.GetFrsTWLiveListResIdl;
import tbclient.User;
import tbclient.ZhiBoInfoTW;

@RunWith(RobolectricTestRunner.class)
public class PhotoLiveListActivityTest {
    /**
     * Tests depend on a logged-in account for deleting; withoutALoginTheDeleteOpensTheLoginPage
     * clears it after opening.
     */
    private final Host host = new Host().login("1001", "manager");

    @After
    public void tearDown() {
        this.host.close();
    }

    /** A live thread of forum 7 by user id*10, titled t<id>. */
    static ZhiBoInfoTW live(long id) {
        User.Builder user = new User.Builder();
        // The author id is the live id times 10, so live 1 belongs to user 10, which the portrait
        // test expects.
        user.id = id * 10;
        user.name = "u" + id;
        ZhiBoInfoTW.Builder live = new ZhiBoInfoTW.Builder();
        live.thread_id = id;
        live.forum_id = 7L;
        live.forum_name = "f";
        live.title = "t" + id;
        live.user = user.build(false);
        live.is_headline = 0;
        return live.build(false);
    }

    static GetFrsTWLiveListResIdl answer(boolean hasMore, long... ids) {
        DataRes.Builder data = new DataRes.Builder();
        // has_more decides whether reaching the bottom asks for another page.
        data.has_more = hasMore ? 1 : 0;
        data.twzhibo_info = new ArrayList<>();
        for (long id : ids) {
            data.twzhibo_info.add(live(id));
        }
        GetFrsTWLiveListResIdl.Builder res = new GetFrsTWLiveListResIdl.Builder();
        res.data = data.build(false);
        return res.build(false);
    }

    /** The texts of the card of live id. */
    private static List<String> row(long id) {
        // Card texts in display order; every card carries the delete label.
        return Arrays.asList("u" + id, "t" + id, "删除");
    }

    private PhotoLiveListActivity open() {
        return this.host.open(new PhotoLiveListActivityConfig(TbadkCoreApplication.getInst(), "7", false, 0));
    }

    private static ListView list(Activity page) {
        return page.findViewById(R.id.photo_live_list);
    }

    private static ListAdapter cards(Activity page) {
        // The outer adapter also counts header views, so unwrapping gives positions that start at
        // the first card.
        return ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter();
    }

    /** The card of each row. */
    private static List<ViewGroup> cardViews(Activity page) {
        List<ViewGroup> cards = new ArrayList<>();
        for (int i = 0; i < cards(page).getCount(); i++) {
            // Each row is built with a null convertView, so the results reflect the adapter's
            // current data and not recycled views.
            cards.add(cards(page).getView(i, null, list(page)).findViewById(R.id.photo_live_card_item));
        }
        return cards;
    }

    private static List<List<String>> rows(Activity page) {
        List<List<String>> rows = new ArrayList<>();
        for (ViewGroup card : cardViews(page)) {
            rows.add(Host.texts(card));
        }
        return rows;
    }

    private static void pullToRefresh(Activity page) {
        // Position 0 of the outer adapter is the header view, and clicking it starts the refresh.
        list(page).getAdapter().getView(0, null, list(page)).performClick();
        Host.idle();
    }

    @Test
    public void listsTheForumsLives() throws Exception {
        LocalServer.put(310001, answer(true, 1, 2));

        PhotoLiveListActivity page = open();

        GetFrsTWLiveListReqIdl sent = LocalServer.request(310001, GetFrsTWLiveListReqIdl.class);
        assertEquals(7L, (long) sent.data.forum_id);
        assertEquals(0, (int) sent.data.offset);
        // The first request starts at offset 0 and asks for 20 items.
        assertEquals(20, (int) sent.data.rn);
        assertEquals(Arrays.asList(row(1), row(2)), rows(page));
        assertTrue(Host.texts(page).contains(page.getString(R.string.photo_live_list_title)));
    }

    @Test
    public void pullToRefreshReplacesTheLives() throws Exception {
        LocalServer.put(310001, answer(true, 1, 2));
        PhotoLiveListActivity page = open();
        LocalServer.put(310001, answer(true, 3));

        pullToRefresh(page);

        assertEquals(2, LocalServer.requestCount(310001));
        // A refresh asks from offset 0 again and replaces the old cards instead of appending.
        assertEquals(0, (int) LocalServer.request(310001, GetFrsTWLiveListReqIdl.class).data.offset);
        assertEquals(Arrays.asList(row(3)), rows(page));
    }

    @Test
    public void theBottomLoadsMoreAndTheNetworksReturnRetries() throws Exception {
        LocalServer.put(310001, answer(true, 1, 2));
        PhotoLiveListActivity page = open();
        // A null answer makes the next page fail.
        LocalServer.put(310001, (GetFrsTWLiveListResIdl) null);

        Host.scrollToBottom(list(page));
        // The offset is 20 although only 2 cards came back, so it advances by page size, not by
        // item count.
        assertEquals(20, (int) LocalServer.request(310001, GetFrsTWLiveListReqIdl.class).data.offset);
        assertEquals(2, rows(page).size());

        LocalServer.put(310001, answer(false, 3));
        // A network-changed message retries the failed page at the same offset. That makes the
        // third request, and its cards are appended.
        MessageManager.getInstance().dispatchResponsedMessage(new NetWorkChangedMessage());
        Host.idle();

        assertEquals(3, LocalServer.requestCount(310001));
        assertEquals(20, (int) LocalServer.request(310001, GetFrsTWLiveListReqIdl.class).data.offset);
        assertEquals(Arrays.asList(row(1), row(2), row(3)), rows(page));
    }

    @Test
    public void aFirstPageErrorShowsTheRetryViewWhoseButtonLoadsAgain() {
        PhotoLiveListActivity page = open();

        // With nothing staged the first load fails with code -1, and the list is hidden behind the
        // retry view.
        assertTrue(Host.texts(page).contains(page.getString(R.string.error_with_code, "network unavailable", -1)));
        assertEquals(View.GONE, list(page).getVisibility());

        LocalServer.put(310001, answer(false, 1));
        findButton(page.getWindow().getDecorView()).performClick();
        Host.idle();

        assertEquals(View.VISIBLE, list(page).getVisibility());
        assertEquals(Arrays.asList(row(1)), rows(page));
    }

    private static Button findButton(View view) {
        // isShown skips buttons that are hidden, so the first visible button found is the retry
        // button.
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPortraitOpensTheProfile() {
        LocalServer.put(310001, answer(false, 1));
        PhotoLiveListActivity page = open();

        // Child 0 of a card is the portrait; child 4, used below, is the delete control.
        cardViews(page).get(0).getChildAt(0).performClick();

        assertEquals("10", shadowOf(page).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void aManagerDeletesALiveAndItLeavesTheList() {
        LocalServer.put(310001, answer(false, 1, 2));
        LocalServer.put(ForumManageModel.CMD_DELETE, "{\"error_code\": 0}");
        PhotoLiveListActivity page = open();

        cardViews(page).get(0).getChildAt(4).performClick();
        // Delete asks for confirmation first, and only the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertEquals("1", LocalServer.params(ForumManageModel.CMD_DELETE).get("thread_id"));
        assertEquals("7", LocalServer.params(ForumManageModel.CMD_DELETE).get("forum_id"));
        assertEquals(Arrays.asList(row(2)), rows(page));
        assertEquals(page.getString(R.string.delete_succeeded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeleteAfterAPullToRefreshKeepsOnlyTheNewLives() {
        LocalServer.put(310001, answer(true, 1, 2));
        LocalServer.put(ForumManageModel.CMD_DELETE, "{\"error_code\": 0}");
        PhotoLiveListActivity page = open();
        // The refresh returns 3 and 4. Deleting the first card must leave only 4, so lives 1 and 2
        // from before the refresh do not come back.
        LocalServer.put(310001, answer(true, 3, 4));
        pullToRefresh(page);

        cardViews(page).get(0).getChildAt(4).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertEquals(Arrays.asList(row(4)), rows(page));
    }

    @Test
    public void withoutALoginTheDeleteOpensTheLoginPage() {
        LocalServer.put(310001, answer(false, 1));
        PhotoLiveListActivity page = open();
        // The account is cleared after the list loads, so only the confirmed delete sees no login.
        TbadkCoreApplication.setCurrentAccount(null);

        cardViews(page).get(0).getChildAt(4).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertEquals(0, LocalServer.requestCount(ForumManageModel.CMD_DELETE));
        // Without a login the delete starts the login page for a result with request code 11017
        // instead of sending a request.
        assertEquals(11017, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aCardOpensTheLiveAndItsResultRedrawsTheList() {
        LocalServer.put(310001, answer(false, 1));
        PhotoLiveListActivity page = open();
        // A one-element array lets the anonymous observer record the change.
        boolean[] redrawn = {false};
        cards(page).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });

        cardViews(page).get(0).performClick();
        Intent live = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("1", live.getStringExtra("thread_id"));
        // Returning RESULT_OK from the live page makes the card adapter notify its observers.
        shadowOf(page).receiveResult(live, Activity.RESULT_OK, null);

        assertTrue(redrawn[0]);
    }
}
