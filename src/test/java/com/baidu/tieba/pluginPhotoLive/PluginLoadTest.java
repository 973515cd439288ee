/*
 * Checks that loading the plug-in wires it into the host framework. Its page configs resolve to
 * activities, and its socket and HTTP tasks send requests through MessageManager and decode the
 * answers LocalServer returns. Each check first stores the encoded answer under its command,
 * registers a listener for that command, sends the request, and idles the main looper so the
 * answer arrives before it is read. The Host field resets LocalServer and loads the plug-in for
 * every test, but logs no one in.
 */
package com.baidu.tieba.pluginPhotoLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BlackMembersListActivityConfig;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
import com.baidu.tbadk.core.atomData.MissonDetailsActivityConfig;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineRulesActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHotListActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveListActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadExpressionActivityConfig;
import com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityConfig;
import com.baidu.tieba.photolive.message.AnchorCheckingForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.AnchorCheckingForLivePostRequestMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckHttpResponseMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckRequestNetMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeHttpResponseMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeRequestNetMessage;
import com.baidu.tieba.photolive.message.MissionResultRequestMessage;
import com.baidu.tieba.photolive.message.MissionResultResponseMessage;
import com.baidu.tieba.photolive.message.PhotoLiveListRequestMessage;
import com.baidu.tieba.photolive.message.PhotoLiveListResponseMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protobuf.AddVipForLivePost.AddVipForLivePostReqIdl;
import protobuf.AddVipForLivePost.AddVipForLivePostResIdl;
import protobuf.AnchorCheckingForLivePost.AnchorCheckingForLivePostResIdl;
import protobuf.Error;
import protobuf.GetTWLiveList.GetTWLiveListReqIdl;
import protobuf.GetTWLiveList.GetTWLiveListResIdl;
import protobuf.ZhiBoInfoTW;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadTest {
    private final Host host = new Host();
    /**
     * Answers in order of arrival, shared by every ask in a test; ask returns the newest one.
     */
    private final List<SocketResponsedMessage> answers = new ArrayList<>();

    @After
    public void tearDown() {
        this.host.close();
    }

    private static Error error(int errorno) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = "";
        return error.build(false);
    }

    /** Sends a caller's request as the host's callers do and keeps the answer that reaches them. */
    private <T extends SocketResponsedMessage> T ask(com.baidu.tbadk.message.websockt.TbSocketMessage request) {
        // Listeners stay registered for the rest of the test. Because ask reads the newest
        // element, an earlier listener for the same command does not change its result.
        MessageManager.getInstance().registerListener(new SocketMessageListener(request.getCmd()) {
            @Override
            public void onMessage(SocketResponsedMessage answer) {
                PluginLoadTest.this.answers.add(answer);
            }
        });
        MessageManager.getInstance().sendMessage(request);
        // The answer comes through the main looper, so idle must run before the list is read. If
        // nothing arrived, get throws on an empty list or returns a former answer.
        Host.idle();
        @SuppressWarnings("unchecked")
        T answer = (T) this.answers.get(this.answers.size() - 1);
        return answer;
    }

    @Test
    public void everyStaticClassRegistersItsPages() {
        for (Class<?> config : Arrays.asList(BlackMembersListActivityConfig.class, GotoLiveGuideActivityConfig.class, HostPKListActivityConfig.class, MissonDetailsActivityConfig.class, MyLiveActivityConfig.class, PhotoLiveActivityConfig.class, PhotoLiveCommentActivityConfig.class, PhotoLiveHeadlineActivityConfig.class, PhotoLiveHeadlineRulesActivityConfig.class, PhotoLiveHotListActivityConfig.class, PhotoLiveListActivityConfig.class, ThreadExpressionActivityConfig.class, LiveHostTrickActivityConfig.class)) {
            // The config's simple name is the assert message, so a failure names the config that
            // has no page.
            assertTrue(config.getSimpleName(), TbadkCoreApplication.getInst().appResponseToIntentClass(config));
        }
    }

    @Test
    public void theTasksForCallersSendTheRequestAndDecodeTheAnswer() throws Exception {
        AddVipForLivePostResIdl.Builder mission = new AddVipForLivePostResIdl.Builder();
        mission.error = error(MissionResultResponseMessage.MISSION_ALREADY_SUCC);
        LocalServer.put(107165, mission.build(false));
        MissionResultRequestMessage missionRequest = new MissionResultRequestMessage(107165);
        missionRequest.threadId = 77L;
        missionRequest.type = 2;
        MissionResultResponseMessage missionAnswer = ask(missionRequest);
        // The mission answer carries only an error, whose errorno comes back as errorNum; the
        // threadId 77 is then read back from the sent request.
        assertEquals(MissionResultResponseMessage.MISSION_ALREADY_SUCC, missionAnswer.errorNum);
        assertEquals(77L, (long) LocalServer.request(107165, AddVipForLivePostReqIdl.class).data.threadId);

        protobuf.AnchorCheckingForLivePost.DataRes.Builder checking = new protobuf.AnchorCheckingForLivePost.DataRes.Builder();
        checking.result = AnchorCheckingForLivePostResponseMessage.ANCHORCHECK_SUCC1;
        checking.content = " passed ";
        AnchorCheckingForLivePostResIdl.Builder checkingRes = new AnchorCheckingForLivePostResIdl.Builder();
        checkingRes.error = error(0);
        checkingRes.data = checking.build(false);
        LocalServer.put(107167, checkingRes.build(false));
        AnchorCheckingForLivePostResponseMessage checkingAnswer = ask(new AnchorCheckingForLivePostRequestMessage(107167));
        assertEquals(AnchorCheckingForLivePostResponseMessage.ANCHORCHECK_SUCC1, checkingAnswer.resultNum);
        // resultString comes back trimmed: " passed " becomes "passed".
        assertEquals("passed", checkingAnswer.resultString);

        ZhiBoInfoTW.Builder live = new ZhiBoInfoTW.Builder();
        live.threadId = 5L;
        protobuf.GetTWLiveList.DataRes.Builder lives = new protobuf.GetTWLiveList.DataRes.Builder();
        lives.twzhiboInfo = Arrays.asList(live.build(false));
        lives.hasMore = 1;
        GetTWLiveListResIdl.Builder livesRes = new GetTWLiveListResIdl.Builder();
        livesRes.error = error(0);
        livesRes.data = lives.build(false);
        LocalServer.put(107140, livesRes.build(false));
        PhotoLiveListRequestMessage listRequest = new PhotoLiveListRequestMessage();
        listRequest.forumId = 9L;
        listRequest.rn = 20;
        PhotoLiveListResponseMessage listAnswer = ask(listRequest);
        assertEquals(5L, (long) listAnswer.getPhotoLiveInfo().get(0).threadId);
        // hasMore 1 in the answer reads as true.
        assertTrue(listAnswer.hasMore());
        // Of the list request's fields only forumId 9 is checked against what was sent.
        assertEquals(9L, (long) LocalServer.request(107140, GetTWLiveListReqIdl.class).data.forumId);
    }

    /** With the socket down, a caller's host level check and upgrade go over HTTP (1004105, 1004106). */
    @Test
    public void theHostLevelTasksAnswerOverHttp() throws Exception {
        LocalServer.setSocketConnected(false);
        tbclient.Error.Builder ok = new tbclient.Error.Builder();
        ok.errorno = 0;
        tbclient.TwZhiBoUser.Builder user = new tbclient.TwZhiBoUser.Builder();
        user.anchor_level = 4;
        tbclient.GetTWAnchorInfo.DataRes.Builder info = new tbclient.GetTWAnchorInfo.DataRes.Builder();
        info.tw_anchor_info = user.build(false);
        tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl.Builder infoRes = new tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl.Builder();
        // The anchor-info answer sets data but no error; level 4 is read back through
        // mTwZhiBoUser.
        infoRes.data = info.build(false);
        LocalServer.put(1004105, infoRes.build(false));
        tbclient.UpgradeTWAnchor.DataRes.Builder upgrade = new tbclient.UpgradeTWAnchor.DataRes.Builder();
        upgrade.result = 0;
        upgrade.type = 1;
        upgrade.anchor_level = 6;
        upgrade.content = "done";
        tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl.Builder upgradeRes = new tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl.Builder();
        upgradeRes.error = ok.build(false);
        upgradeRes.data = upgrade.build(false);
        LocalServer.put(1004106, upgradeRes.build(false));
        List<Object> answers = new ArrayList<>();
        // Each NetMessageListener pairs an HTTP command with a socket command, so one listener
        // takes the answer either way. Both listeners add to one list that is read by position.
        for (int[] cmds : new int[][] {{1004105, 309108}, {1004106, 309111}}) {
            MessageManager.getInstance().registerListener(new NetMessageListener(cmds[0], cmds[1]) {
                @Override
                public void onMessage(ResponsedMessage<?> answer) {
                    answers.add(answer);
                }
            });
        }
        HostLevelCheckRequestNetMessage check = new HostLevelCheckRequestNetMessage(1004105, 309108);
        // User 1001 is read back from the sent request below.
        check.setUserId(1001L);
        MessageManager.getInstance().sendMessage(check);
        MessageManager.getInstance().sendMessage(new LiveHostUpgradeRequestNetMessage());
        // One idle delivers both answers; the asserts take get(0) as the check and get(1) as the
        // upgrade, relying on them arriving in sending order.
        Host.idle();
        assertEquals(1001L, (long) LocalServer.request(1004105, tbclient.GetTWAnchorInfo.GetTWAnchorInfoReqIdl.class).data.user_id);
        assertEquals(4, (int) ((HostLevelCheckHttpResponseMessage) answers.get(0)).mTwZhiBoUser.anchor_level);
        // With result 0, type 1 and anchor_level 6 in the answer, the message reports level 6 and
        // isUpgradeSuccess true.
        assertEquals(6, ((LiveHostUpgradeHttpResponseMessage) answers.get(1)).hostLevel);
        assertTrue(((LiveHostUpgradeHttpResponseMessage) answers.get(1)).isUpgradeSuccess);
    }
}
