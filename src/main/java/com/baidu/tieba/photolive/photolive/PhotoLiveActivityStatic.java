/*
 * Registers everything the photo live thread screen needs with the message framework, once, when
 * the class loads. It maps PhotoLiveActivityConfig to PhotoLiveActivity and adds HTTP and socket
 * tasks that bind command numbers to response classes. It also adds a synchronized custom task,
 * command 2004502, that starts the activity, plus a URL scheme handler. All of this runs in the
 * static block, so the calls there set the order in which tasks reach MessageManager. Host level
 * check and host upgrade each get a socket task and an HTTP task, and each HTTP URL is built with
 * the matching socket number, 309108 or 309111. The scheme handler turns links into command
 * 2002001 messages that carry a PhotoLiveActivityConfig.
 */
package com.baidu.tieba.photolive.photolive;

import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlSchemeDispatcher;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.photolive.message.AnchorCheckingForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckHttpResponseMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckResponseMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeHttpResponseMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeResponseMessage;
import com.baidu.tieba.photolive.message.MissionResultResponseMessage;
import com.baidu.tieba.photolive.message.PhotoLiveSetCoverResponseMessage;
import com.baidu.tieba.photolive.message.QueryLastFloorUpdateGuestResponseMessage;
import com.baidu.tieba.photolive.message.QueryLivePostConfigResponseMessage;
import com.baidu.tieba.photolive.message.RemindLastFloorUpdateResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * Has no instance state; the static initializer does every registration, so it runs once per class
 * loader, the first time the class is used.
 */
public class PhotoLiveActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveActivityConfig.class, PhotoLiveActivity.class);
        registerSetCoverTask();
        registerQueryLivePostConfigTask();
        registerMissionResultTask();
        registerAnchorCheckingTask();
        registerQueryLastFloorUpdateTask();
        registerRemindLastFloorUpdateTask();
        registerHostLevelCheckSocketTask();
        registerHostLevelCheckHttpTask();
        registerLiveHostUpgradeSocketTask();
        registerLiveHostUpgradeHttpTask();
        // Starts PhotoLiveActivity from the config carried in the message, and ignores a null
        // message or one without data; it returns null in every case.
        CustomMessageTask.CustomRunnable<PhotoLiveActivityConfig> customRunnable = new CustomMessageTask.CustomRunnable<PhotoLiveActivityConfig>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<PhotoLiveActivityConfig> customMessage) {
                if (customMessage == null || customMessage.getData() == null) {
                    return null;
                }
                customMessage.getData().startActivity(PhotoLiveActivity.class);
                return null;
            }
        };
        // Binds command 2004502 to the runnable above, so sending a CustomMessage with that
        // command and a PhotoLiveActivityConfig opens the screen.
        CustomMessageTask customMessageTask = new CustomMessageTask(2004502, customRunnable);
        // The type is set before registerTask, because this same object is the one that gets
        // registered.
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
        // Comes last in the static block, after all the tasks and the launcher task are in place.
        registerSchemeHandler();
    }

    /**
     * HTTP task 1004101 sends to the setLiveCover path under TbConfig.SERVER_ADDRESS and reads
     * replies as PhotoLiveSetCoverResponseMessage, with the need-tbs flag on.
     */
    private static void registerSetCoverTask() {
        String url = TbConfig.SERVER_ADDRESS + "c/c/thread/setLiveCover";
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004101, url);
        tbHttpMessageTask.setIsNeedTbs(true);
        tbHttpMessageTask.setResponsedClass(PhotoLiveSetCoverResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    /**
     * Each socket task in this class follows one pattern: a command number bound to its response
     * class, compression on and encryption off.
     */
    private static void registerQueryLivePostConfigTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107136);
        socketMessageTask.setResponsedClass(QueryLivePostConfigResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    private static void registerMissionResultTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107165);
        socketMessageTask.setResponsedClass(MissionResultResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    private static void registerAnchorCheckingTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107167);
        socketMessageTask.setResponsedClass(AnchorCheckingForLivePostResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    private static void registerQueryLastFloorUpdateTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107169);
        socketMessageTask.setResponsedClass(QueryLastFloorUpdateGuestResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    private static void registerRemindLastFloorUpdateTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107168);
        socketMessageTask.setResponsedClass(RemindLastFloorUpdateResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    /**
     * Socket side of the host level check; registerHostLevelCheckHttpTask builds its HTTP URL from
     * the same number, 309108, which pairs the two channels.
     */
    private static void registerHostLevelCheckSocketTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(309108);
        socketMessageTask.setResponsedClass(HostLevelCheckResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    /**
     * Public, unlike the socket registrations. The HTTP command is 1004105 while the URL is tied
     * to socket command 309108, and unlike the upgrade task it leaves the need-tbs flag unset.
     */
    public static void registerHostLevelCheckHttpTask() {
        String url = TaskRegisterHelper.buildHttpUrl("c/f/livegroup/getTWAnchorInfo", 309108);
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004105, url);
        tbHttpMessageTask.setResponsedClass(HostLevelCheckHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    private static void registerLiveHostUpgradeSocketTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(309111);
        socketMessageTask.setResponsedClass(LiveHostUpgradeResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    /**
     * HTTP twin of socket command 309111 under command 1004106; it turns on the need-tbs flag,
     * which the host level check HTTP task does not.
     */
    public static void registerLiveHostUpgradeHttpTask() {
        String url = TaskRegisterHelper.buildHttpUrl("c/c/livegroup/upgradeTWAnchor", 309111);
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004106, url);
        tbHttpMessageTask.setResponsedClass(LiveHostUpgradeHttpResponseMessage.class);
        tbHttpMessageTask.setIsNeedTbs(true);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    private static void registerSchemeHandler() {
        // Opens a photo live thread from a "twzb:" link or a "gotoliveguide" scheme; returns 3 when the link is not handled.
        UrlSchemeDispatcher.SchemeHandler schemeHandler = new UrlSchemeDispatcher.SchemeHandler() {
            @Override
            public int handle(TbPageContext<?> tbPageContext, String[] urls) {
                int result = 0;
                // A null or empty array, or a null first element, is not handled and yields 3;
                // only urls[0] is ever read.
                if (urls != null && urls.length != 0 && urls[0] != null) {
                    // Lowercasing makes the prefix checks case-insensitive, but it also lowercases
                    // the id that gets extracted, so any letters in it reach the config in lower
                    // case.
                    String lowerCase = urls[0].toLowerCase();
                    String threadId = "";
                    if (lowerCase.startsWith("twzb:")) {
                        // Cuts after the last "twzb:", so for "twzb:pid=123" rest is "pid=123" and
                        // the next branch makes threadId "123".
                        String rest = lowerCase.substring(lowerCase.lastIndexOf("twzb:") + 5);
                        if (rest.startsWith("pid=")) {
                            threadId = rest.substring(rest.lastIndexOf("pid=") + 4);
                        } else if ((rest.startsWith("http://") || rest.startsWith("https://")) && rest.contains("p/")) {
                            threadId = rest.substring(rest.lastIndexOf("p/") + 2);
                        }
                    }
                    // An empty threadId, which includes any link that does not start with twzb:,
                    // falls through to the gotoliveguide check, and so does a null page context.
                    if (tbPageContext != null && !StringUtils.isNull(threadId)) {
                        // Logs the statistics key c10302 just before opening a thread from a twzb
                        // link; gotoliveguide links are not logged.
                        TiebaStatic.log("c10302");
                        tbPageContext.sendMessage(new CustomMessage(2002001, new PhotoLiveActivityConfig.Builder(tbPageContext.getPageActivity(), "" + threadId).build()));
                    } else if (!TextUtils.isEmpty(lowerCase) && lowerCase.startsWith("gotoliveguide") && tbPageContext != null) {
                        // Takes the text after the last "=", so "gotoliveguide?id=789" opens
                        // "789". With no "=" or nothing after it, nothing opens but the result
                        // stays 0.
                        int equalsIndex = lowerCase.lastIndexOf("=");
                        if (equalsIndex >= 0 && lowerCase.length() > equalsIndex + 1) {
                            String guideId = lowerCase.substring(equalsIndex + 1);
                            tbPageContext.sendMessage(new CustomMessage(2002001, new PhotoLiveActivityConfig.Builder(tbPageContext.getPageActivity(), "" + guideId).build()));
                        }
                    } else {
                        // Reached by links that are neither a usable twzb link nor a gotoliveguide
                        // link, and by any link when tbPageContext is null.
                        result = 3;
                    }
                } else {
                    result = 3;
                }
                // 0 means the link was taken, including a gotoliveguide link that opened nothing;
                // 3 means it was not handled.
                return result;
            }
        };
        // Registered with the shared dispatcher only after the handler object is fully built.
        UrlSchemeDispatcher.getInstance().registerHandler(schemeHandler);
    }
}
