package com.baidu.tieba.photolive.photolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BuyGiftActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.GiftData;
import com.baidu.tbadk.core.message.SendGiftSuccessMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tbadk.live.LiveManager;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoLiveActivityHostToolsTest {
    private static final int PAGE = 302001;
    private static final int DELETE = 9000103;
    private final Host host = new Host();

    @After
    public void tearDown() {
        this.host.close();
    }

    private static JSONObject post(int floor) throws Exception {
        JSONArray content = new JSONArray().put(new JSONObject().put("type", 1).put("text", "floor " + floor));
        return new JSONObject().put("id", "p" + floor).put("floor", floor).put("author", new JSONObject().put("id", "1001").put("name", "host")).put("content", content);
    }

    /** Live thread 123 of host 1001 in forum 7, floors 1 and 2; the thread's extra fields are put in. */
    private static String page(Object... threadFields) throws Exception {
        JSONObject author = new JSONObject().put("id", "1001").put("name", "host").put("name_show", "Host Name").put("portrait", "portrait_1001");
        JSONObject thread = new JSONObject().put("id", "123").put("title", "Live title").put("author", author).put("post_num", 2);
        for (int i = 0; i < threadFields.length; i += 2) {
            thread.put((String) threadFields[i], threadFields[i + 1]);
        }
        return new JSONObject().put("thread", thread).put("forum", new JSONObject().put("id", "7").put("name", "forum")).put("can_show_pb_headline", 1)
                .put("post_list", new JSONArray().put(post(1)).put(post(2))).put("page", new JSONObject().put("current_page", 1).put("total_page", 1)).toString();
    }

    private PhotoLiveActivity open(String userId, Object... threadFields) throws Exception {
        this.host.login(userId, "user" + userId);
        LocalServer.put(PAGE, page(threadFields));
        return this.host.open(new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "123").build());
    }

    /** Opens the more menu from the navigation bar and taps the item with the title. */
    private static void choose(PhotoLiveActivity page, String title) {
        page.findViewById(R.id.more_iocn).performClick();
        Host.idle();
        GridView grid = shadowOf(TbadkCoreApplication.getInst()).getLatestPopupWindow().getContentView().findViewById(R.id.pl_more_gridview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            titles.add(Host.texts(item).get(0).trim());
            if (titles.get(i).equals(title)) {
                grid.performItemClick(item, i, i);
                Host.idle();
                return;
            }
        }
        throw new AssertionError(title + " not in " + titles);
    }

    private static String dialogTexts() {
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Clicks the view showing the text in the latest dialog. */
    private static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Host.idle();
    }

    private static ShadowActivity.IntentForResult started(Activity page) {
        return shadowOf(page).getNextStartedActivityForResult();
    }

    private static String pageOf(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void hostMenuItemsOpenTheirPagesAndDialogs() throws Exception {
        PhotoLiveActivity page = open("1001");
        choose(page, "帖子印象");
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
        assertTrue(dialogTexts(), dialogTexts().contains("ID: 123"));
        choose(page, "开播指南");
        assertTrue(pageOf(started(page).intent).endsWith("GotoLiveGuideActivity"));
        choose(page, "升级攻略");
        assertEquals("[操作, 收藏, 跳楼, 禁言名单, 意见反馈, 删除直播贴]", dialogTexts());
    }

    @Test
    public void guestMenuItemsDoTheirActions() throws Exception {
        TbadkCoreApplication.getInst().RegisterIntent(BuyGiftActivityConfig.class, Activity.class);
        PhotoLiveActivity page = open("2002");
        choose(page, "分享");
        assertTrue(dialogTexts(), dialogTexts().contains("ID: 123"));
        choose(page, "收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        choose(page, "跳楼");
        assertTrue(dialogTexts(), dialogTexts().contains("当前2楼，共2楼"));
        choose(page, "礼物");
        assertEquals(1001L, started(page).intent.getLongExtra("receiver_id", 0));
        choose(page, "意见反馈");
        assertEquals(13003, started(page).requestCode);
        choose(page, "举报");
        assertEquals("http://forum.example/mo/q/postreport?fid=7&tid=123&pid=p1", started(page).intent.getStringExtra("url"));
    }
}
