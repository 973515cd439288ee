/*
 * Runs one plug-in page by hand under Robolectric and prints what it shows. A Host is built, the
 * account is logged in, LocalServer is pointed at a folder for its answers, and the chosen page is
 * opened through its config. config maps each page name to a config built with fixed sample
 * arguments. As a JUnit test without asserts, it passes whenever the page opens and closes without
 * throwing.
 */
package com.baidu.tieba.pluginPhotoLive;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BlackMembersListActivityConfig;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
import com.baidu.tbadk.core.atomData.MissonDetailsActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadExpressionActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineRulesActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHotListActivityConfig;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveListActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import server.LocalServer;

/**
 * The start: loads the plug-in as the host does, logs in, lets the server stand-in answer from a
 * data folder, opens a page by its config message and prints what the page shows.
 * Settings: -Dpage (a page name of config() below), -Ddata (stubs/data), -Duser (the account id, 1001).
 * -Dforum (the forum of PhotoLiveList, 7).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {
    @Test
    public void start() {
        Host host = new Host();
        // Only the id comes from the property; the name is always "host", and the portrait becomes
        // portrait_ followed by the id.
        host.login(System.getProperty("user", "1001"), "host");
        // A relative path such as the default resolves against the working directory of the run.
        LocalServer.setDataFolder(new File(System.getProperty("data", "stubs/data")));
        // With no page property set, HostPKList opens.
        String page = System.getProperty("page", "HostPKList");
        Activity activity = host.open(config(page));
        // The texts are read after setup and idle, so the printed list includes whatever the first
        // answers filled in.
        System.out.println(page + " shows: " + Host.texts(activity));
        // Runs only if nothing before it threw, since there is no finally.
        host.close();
    }

    private static IntentConfig config(String page) {
        switch (page) {
            case "HostPKList":
                return new HostPKListActivityConfig(TbadkCoreApplication.getInst()).create(5);
            case "MissonDetails":
                return new MissonDetailsActivityConfig(TbadkCoreApplication.getInst(), 24004, 4, "portrait_1001", "host", "from_photo_live", "4251725883", "live", "forum", 1L, 1, 0, null, "fans");
            case "ThreadExpression":
                // The same arguments ThreadExpressionActivityTest uses for a viewer who is not the
                // host: thread 555, host 2001, forum 77.
                return new ThreadExpressionActivityConfig(TbadkCoreApplication.getInst(), "555", false, 23015, false, "2001", "portrait_2001", 77L);
            case "BlackMembersList":
                return new BlackMembersListActivityConfig(TbadkCoreApplication.getInst(), true);
            case "GrabHeadline":
                return new PhotoLiveHeadlineActivityConfig(TbadkCoreApplication.getInst()).createConfig("10", "20", 2, "2001", "portrait_2001");
            case "HotList":
                return new PhotoLiveHotListActivityConfig(TbadkCoreApplication.getInst()).createConfig("10", "20");
            case "HeadlineRules":
                return new PhotoLiveHeadlineRulesActivityConfig(TbadkCoreApplication.getInst()).createConfig(new ArrayList<>(Arrays.asList("rule 1", "rule 2")));
            case "GotoLiveGuide":
                return new GotoLiveGuideActivityConfig(TbadkCoreApplication.getInst());
            case "FansNickname":
                // FansNickname and GreatCall open the same config class through its two
                // constructors.
                return new LiveHostTrickActivityConfig(TbadkCoreApplication.getInst(), true, "", 23016);
            case "GreatCall":
                return new LiveHostTrickActivityConfig(TbadkCoreApplication.getInst(), "portrait", "host", 1L, "title", "forum", 23017);
            case "PhotoLiveList":
                // The forum property is read only for this page, with 7 when it is unset.
                return new PhotoLiveListActivityConfig(TbadkCoreApplication.getInst(), System.getProperty("forum", "7"), true, 0);
            case "MyLive":
                return new MyLiveActivityConfig(TbadkCoreApplication.getInst());
            case "PhotoLiveComment":
                return new PhotoLiveCommentActivityConfig(TbadkCoreApplication.getInst()).createPhotoLiveCommentActivityConfig("3001", "5001", 100, 5, 30, false);
            case "PhotoLive":
                return new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "3001").build();
            default:
                // A name that is not a case here stops the run before anything is opened.
                throw new IllegalArgumentException("no such page: " + page);
        }
    }
}
