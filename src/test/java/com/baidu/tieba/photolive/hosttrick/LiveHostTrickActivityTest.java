/*
 * Drives the trick page in Robolectric through the Host helper, logged in as user 1001, in its
 * fans-nickname mode and its great-call mode. Each test registers a canned answer on LocalServer,
 * opens the page for a result from a plain caller activity, and taps the operation button twice:
 * once to leave the intro, once to send what was typed. It then checks three things: what
 * LocalServer received, the latest toast, and the result code and extras handed back. tearDown
 * closes the host after every test, so no test sees another's page.
 */
package com.baidu.tieba.photolive.hosttrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tieba.pluginPhotoLive.Host;
import com.baidu.tieba.pluginPhotoLive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import protobuf.Error;
import protobuf.SendCallerMsg.SendCallerMsgReqIdl;
import protobuf.SendCallerMsg.SendCallerMsgResIdl;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LiveHostTrickActivityTest {
    /**
     * The user id "1001" also prefixes the shared-preference key that openGreatCall writes the
     * host level under.
     */
    private final Host host = new Host().login("1001", "host");
    /** The page that starts the trick page for a result (the live page or mission details). */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        this.host.close();
    }

    private LiveHostTrickActivity openNickname() {
        // Every nickname test opens the same config with request code 23016, and the page starts
        // on the fans-nickname guide text.
        return this.host.open(new LiveHostTrickActivityConfig(this.caller, true, "", 23016));
    }

    private LiveHostTrickActivity openGreatCall(int hostLevel) {
        // The level has to be stored before the page opens, because it decides which view the page
        // builds: 8 reaches the input, 5 shows the no-rights text.
        SharedPrefHelper.getInstance().putInt("1001photolive_hostLevel", hostLevel);
        // The thread id 77, the nickname "host" and the title "live title" are the values
        // sendsAGreatCallAndHandsTheSuccessBack expects to find in the sent request.
        return this.host.open(new LiveHostTrickActivityConfig(this.caller, "portrait_1001", "host", 77L, "live title", "forum", true, 23017));
    }

    /** Taps the operation button: from the intro to the input, or sends what is typed. */
    private static void tapOperation(LiveHostTrickActivity page) {
        // The same button first switches from the intro to the input and then sends, so each call
        // moves the page one step.
        page.findViewById(R.id.tv_operation_btn).performClick();
        // Idling lets the send request and its canned answer finish before the caller asserts.
        Host.idle();
    }

    private static void type(LiveHostTrickActivity page, int inputId, String text) {
        ((EditText) page.findViewById(inputId)).setText(text);
    }

    @Test
    public void setsTheFansNicknameAndHandsTheNewNameBack() {
        // A JSON answer with error_code 0 counts as success for this mode.
        LocalServer.put(1003040, "{\"error_code\":0}");
        LiveHostTrickActivity page = openNickname();
        assertTrue(Host.texts(page).contains(page.getString(R.string.fans_nickname_guide)));

        tapOperation(page);
        // The leading space is kept in the field but trimmed before sending, so type_val is "小星"
        // below.
        type(page, R.id.et_fans_input, " 小星");
        // The counter shows the space left: three typed characters leave "1" here, and five
        // characters give "-1" in textOverTheLimitOrBlankIsNotSent, which fits a limit of four.
        assertTrue(Host.texts(page).contains("1"));
        tapOperation(page);

        Map<String, Object> sent = LocalServer.params(1003040);
        // The form goes out as type "2" with the trimmed text as type_val.
        assertEquals("2", sent.get("type"));
        assertEquals("小星", sent.get("type_val"));
        // Success shows a toast and sets RESULT_OK with the new name under "fans_nickname", before
        // the page closes.
        assertEquals(page.getString(R.string.set_nick_name_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("小星", shadowOf(page).getResultIntent().getStringExtra("fans_nickname"));
        // The page closes when its exit animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.isFinishing());
    }

    @Test
    public void sendsAGreatCallAndHandsTheSuccessBack() throws Exception {
        // A protobuf answer whose error has errorno 0 is what the great-call send treats as
        // success.
        SendCallerMsgResIdl.Builder answer = new SendCallerMsgResIdl.Builder();
        Error.Builder error = new Error.Builder();
        error.errorno = 0;
        answer.error = error.build(false);
        LocalServer.put(107166, answer.build(false));
        LiveHostTrickActivity page = openGreatCall(8);
        assertTrue(Host.texts(page).contains(page.getString(R.string.great_call)));

        tapOperation(page);
        type(page, R.id.et_call_input, "快来看直播");
        tapOperation(page);

        // The request carries the typed text plus the thread id, nickname and title taken from the
        // config.
        SendCallerMsgReqIdl sent = LocalServer.request(107166, SendCallerMsgReqIdl.class);
        assertEquals("快来看直播", sent.data.callerContent);
        assertEquals(77L, (long) sent.data.threadId);
        assertEquals("host", sent.data.nickName);
        assertEquals("live title", sent.data.threadTitle);
        assertEquals(page.getString(R.string.call_success), ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result keys are read exactly as the page writes them, spelling included.
        assertTrue(result.getBooleanExtra("greate_call_success", false));
        // Level 8 was stored before opening, and the page also reports "is_anchor_upgrade" as true
        // in its result.
        assertTrue(result.getBooleanExtra("is_anchor_upgrade", false));
    }

    @Test
    public void anErrorAnswerShowsTheServerTextAndLetsTheUserSendAgain() {
        // A non-zero error_code makes the page show error_msg as the toast instead of the success
        // text.
        LocalServer.put(1003040, "{\"error_code\":3250001,\"error_msg\":\"昵称含有敏感词\"}");
        LiveHostTrickActivity page = openNickname();
        tapOperation(page);
        type(page, R.id.et_fans_input, "小星");
        tapOperation(page);

        assertEquals("昵称含有敏感词", ShadowToast.getTextOfLatestToast());
        // After a failed send no result is set, and the button stays clickable so the user can
        // send again.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.findViewById(R.id.tv_operation_btn).isClickable());
    }

    @Test
    public void textOverTheLimitOrBlankIsNotSent() {
        LiveHostTrickActivity page = openNickname();
        tapOperation(page);

        type(page, R.id.et_fans_input, "一二三四五");
        // Five characters are one over the limit, so the counter goes negative and the next tap
        // only shows the limit toast.
        assertTrue(Host.texts(page).contains("-1"));
        tapOperation(page);
        assertEquals(page.getString(R.string.text_num_beyond_limit), ShadowToast.getTextOfLatestToast());

        // A text of spaces only is blank after trimming and is not sent either, so across both
        // taps the server gets no request.
        type(page, R.id.et_fans_input, "   ");
        tapOperation(page);
        assertEquals(0, LocalServer.requestCount(1003040));
    }

    @Test
    public void belowLevelEightTheGreatCallShowsNoRightsAndOnlyCloses() {
        LiveHostTrickActivity page = openGreatCall(5);

        // The no-rights title is padded with four spaces on each side, so the exact padded string
        // must match.
        assertTrue(Host.texts(page).contains("    " + page.getString(R.string.great_call_no_rights) + "    "));
        assertTrue(Host.texts(page).contains(page.getString(R.string.great_call_level_not_privilge)));
        // Below level 8 the operation button only closes the page, sending nothing and leaving
        // RESULT_CANCELED.
        tapOperation(page);
        assertEquals(0, LocalServer.requestCount(107166));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
