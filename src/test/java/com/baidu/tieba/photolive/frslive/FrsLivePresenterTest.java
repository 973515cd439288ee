/*
 * Drives the forum live tab end to end: it dispatches the forum page's adapter list and tab-model
 * holder as custom responses, asks the holder's model for tab 5 to load forum 7, then checks both
 * the request the local server got and the pages the list was handed. The `pages` list is the
 * shared record, one string per onPageLoaded call such as "5 net 1 2", so tests compare what
 * arrived and whether it came from the cache or the network. The second test opens the tab twice
 * to show the first answer coming back as a local page next to the new network page.
 */
package com.baidu.tieba.photolive.frslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsPageRequest;
import com.baidu.tieba.frs.FrsPageResult;
import com.baidu.tieba.frs.FrsTabModelHolder;
import com.baidu.tieba.pluginPhotoLive.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.LocalServer;
import tbclient.GetFrsTWLiveList.DataRes;
import tbclient.GetFrsTWLiveList.GetFrsTWLiveListReqIdl;
import tbclient.GetFrsTWLiveList.GetFrsTWLiveListResIdl;
import tbclient.ZhiBoInfoTW;

@RunWith(RobolectricTestRunner.class)
public class FrsLivePresenterTest {
    /**
     * User 1001 is logged in for each test, and tearDown closes the host so the next test starts
     * fresh.
     */
    private final Host host = new Host().login("1001", "reader");
    /** What the forum page's list was handed: each page as its results' local flag and thread ids. */
    private final List<String> pages = new ArrayList<>();

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * Builds the server's answer with one live per id, only thread_id set, and has_more 0, so a
     * page string lists exactly these ids; answer(1, 2) gives "... 1 2".
     */
    private static GetFrsTWLiveListResIdl answer(long... ids) {
        DataRes.Builder data = new DataRes.Builder();
        data.has_more = 0;
        data.twzhibo_info = new ArrayList<>();
        for (long id : ids) {
            ZhiBoInfoTW.Builder live = new ZhiBoInfoTW.Builder();
            live.thread_id = id;
            data.twzhibo_info.add(live.build(false));
        }
        GetFrsTWLiveListResIdl.Builder res = new GetFrsTWLiveListResIdl.Builder();
        res.data = data.build(false);
        return res.build(false);
    }

    /** Does what the forum page of forum 7 does: hands its list and its tab models, then loads tab 5. */
    private void openForumLiveTab() {
        // The recorder is dispatched before the holder and the load, so the page produced below
        // has a listener. Each item is cast to LiveCardData, so any other item type would throw
        // here.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003008, new AbsDelegateAdapterList() {
            @Override
            public void onPageLoaded(int tabType, int position, FrsPageResult result, ArrayList<ListItemData> items) {
                StringBuilder page = new StringBuilder(tabType + (result.isLocal ? " local" : " net"));
                for (ListItemData item : items) {
                    page.append(' ').append(((LiveCardData) item).getInfo().thread_id);
                }
                FrsLivePresenterTest.this.pages.add(page.toString());
            }
        }));
        FrsTabModelHolder holder = new FrsTabModelHolder();
        holder.uniqueId = BdUniqueId.gen();
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003011, holder));
        FrsPageRequest request = new FrsPageRequest();
        request.forumId = "7";
        request.pn = 1;
        // pn is 1, and the first test expects offset 0 in the request this produces.
        holder.getModel(5).loadData(5, 0, request);
        Host.idle();
    }

    @Test
    public void theLiveTabLoadsTheForumsLivesThroughThePresenter() throws Exception {
        LocalServer.put(310001, answer(1, 2));

        openForumLiveTab();

        GetFrsTWLiveListReqIdl sent = LocalServer.request(310001, GetFrsTWLiveListReqIdl.class);
        assertEquals(7L, (long) sent.data.forum_id);
        assertEquals(0, (int) sent.data.offset);
        // Exactly one page, and it came from the network, so there was no cached page before this
        // first open.
        assertEquals(List.of("5 net 1 2"), this.pages);
    }

    @Test
    public void theFirstPageIsCachedAndShownFirstNextTime() {
        LocalServer.put(310001, answer(1, 2));
        openForumLiveTab();
        LocalServer.put(310001, answer(3));

        openForumLiveTab();

        // containsAll leaves order and any extra pages open: it only requires the cached "1 2" to
        // come back as local and the new answer "3" as net. The list's text is the failure
        // message.
        assertTrue(this.pages.toString(), this.pages.containsAll(List.of("5 local 1 2", "5 net 3")));
    }
}
