/*
 * Tests the live guide page, which lists guide entries from the answer registered under 309115 and
 * marks the ones not yet read with a right-side drawable. Tapping an entry opens its link with
 * ACTION_VIEW and marks it read. The read marks outlast the page, so a later open of the page sees
 * them. When the page closes, it reports "scan_all" to a caller that opened it for a result, and
 * it sends the guide description under 309284 once a level-two host has read everything.
 * GuideAdapter is also checked on its own, for how it counts unread entries.
 */
package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tieba.photolive.adapter.GuideAdapter;
import com.baidu.tieba.photolive.view.DotMoreTextView;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;
import tbclient.Error;
import tbclient.GetTWGuideDesc.DataRes;
import tbclient.GetTWGuideDesc.GetTWGuideDescReqIdl;
import tbclient.GetTWGuideDesc.GetTWGuideDescResIdl;
import tbclient.SetTWGuideDesc.SetTWGuideDescReqIdl;
import tbclient.TWGuideDesc;

@RunWith(RobolectricTestRunner.class)
public class GotoLiveGuideActivityTest {
    private final Host host = new Host().login("1001", "host");
    /** The page that opens the guide (the live page, or mission details for a result). */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        this.host.close();
    }

    /**
     * The link is built from the title, so a test can match the URL that a tap opens.
     */
    private static TWGuideDesc entry(String title) {
        TWGuideDesc.Builder builder = new TWGuideDesc.Builder();
        builder.title = title;
        builder.link = "http://localhost/guide/" + title;
        return builder.build(false);
    }

    private static void answer(TWGuideDesc... entries) {
        DataRes.Builder data = new DataRes.Builder();
        data.tw_guide_desc = Arrays.asList(entries);
        GetTWGuideDescResIdl.Builder res = new GetTWGuideDescResIdl.Builder();
        res.error = new Error.Builder().build(true);
        res.data = data.build(false);
        // Every open of the page in a test gets this same list.
        LocalServer.put(309115, res.build(false));
    }

    private GotoLiveGuideActivity open(GotoLiveGuideActivityConfig config) {
        return this.host.open(config);
    }

    private GotoLiveGuideActivity openFromMissionDetails() {
        // Request code 24003 is the one the mission page uses when its guide task opens this page
        // for a result.
        return open(new GotoLiveGuideActivityConfig(this.caller, 24003, "from_misson_details"));
    }

    private static DotMoreTextView row(GotoLiveGuideActivity page, int position) {
        ListView list = page.findViewById(R.id.guide_listview);
        // With a null convert view the adapter inflates a fresh row, so the row reflects the
        // adapter's current read state.
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.gotoLive_guide_item_name);
    }

    /** Each row's title, with " *" when it is marked unread. */
    private static List<String> rows(GotoLiveGuideActivity page) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ListView) page.findViewById(R.id.guide_listview)).getAdapter().getCount(); i++) {
            DotMoreTextView name = row(page, i);
            // Index 2 of getCompoundDrawables is the right drawable, and the page sets one only on
            // unread rows.
            rows.add(name.getText() + (name.getCompoundDrawables()[2] != null ? " *" : ""));
        }
        return rows;
    }

    private static void tap(GotoLiveGuideActivity page, int position) {
        ((View) row(page, position).getParent()).performClick();
    }

    @Test
    public void listsTheGuideEntriesWithTheUnreadOnesMarked() throws Exception {
        answer(entry("准备"), entry("开播"));

        GotoLiveGuideActivity page = open(new GotoLiveGuideActivityConfig(this.caller));

        // The list request carries the logged-in user's id.
        assertEquals(1001L, (long) LocalServer.request(309115, GetTWGuideDescReqIdl.class).data.user_id);
        assertEquals(Arrays.asList("准备 *", "开播 *"), rows(page));
        assertTrue(Host.texts(page).contains(page.getString(R.string.live_guide)));
    }

    @Test
    public void tappingAnEntryOpensItsLinkAndItStaysReadAfterReopening() {
        answer(entry("准备"), entry("开播"));
        GotoLiveGuideActivity page = open(new GotoLiveGuideActivityConfig(this.caller));

        tap(page, 0);

        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost/guide/准备", link.getDataString());
        assertEquals(Arrays.asList("准备", "开播 *"), rows(page));
        page.finish();
        // Reading the list from a new page still shows the first entry as read, so the mark is
        // kept outside the page instance.
        assertEquals(Arrays.asList("准备", "开播 *"), rows(open(new GotoLiveGuideActivityConfig(this.caller))));
    }

    @Test
    public void closingHandsScanAllBackOnlyWhenEveryEntryWasRead() {
        answer(entry("准备"), entry("开播"));
        GotoLiveGuideActivity page = openFromMissionDetails();
        // The same entry twice counts once.
        tap(page, 0);
        // A second tap on a read entry adds nothing, so one of the two entries is read when the
        // page closes.
        tap(page, 0);
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default passed is true, so this only passes if the page wrote an explicit false.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("scan_all", true));

        page = openFromMissionDetails();
        // Entry 0 is still read from the earlier page, so tapping entry 1 completes the set and
        // scan_all becomes true.
        tap(page, 1);
        page.finish();
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("scan_all", false));
    }

    @Test
    public void aLevelTwoHostWhoReadAllSendsTheGuideDescription() throws Exception {
        // Sending the guide description depends on this stored host level of 2.
        SharedPrefHelper.getInstance().putInt("1001photolive_hostLevel", 2);
        answer(entry("准备"));
        GotoLiveGuideActivity page = open(new GotoLiveGuideActivityConfig(this.caller));

        page.finish();
        // Closing with the one entry still unread sends nothing under 309284.
        assertEquals(0, LocalServer.requestCount(309284));

        page = open(new GotoLiveGuideActivityConfig(this.caller));
        tap(page, 0);
        page.finish();
        assertEquals(1001L, (long) LocalServer.request(309284, SetTWGuideDescReqIdl.class).data.user_id);
    }

    @Test
    public void aSecondListCountsItsUnreadEntriesAfresh() {
        answer(entry("准备"));
        GuideAdapter adapter = new GuideAdapter(open(new GotoLiveGuideActivityConfig(this.caller)));
        List<TWGuideDesc> list = Arrays.asList(entry("准备"), entry("开播"));

        adapter.setData(list);
        // Calling setData twice with the same list counts its unread entries anew each time: two,
        // not four.
        adapter.setData(list);

        assertEquals(2, adapter.getNewCount());
    }
}
