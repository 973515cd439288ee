package com.baidu.tieba.pluginPhotoLive;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.LocalServer;

/**
 * The start: loads the plug-in as the host does, logs in, lets the server stand-in answer from a
 * data folder, opens a page by its config message and prints what the page shows.
 * Settings: -Dpage (HostPKList, GotoLiveGuide, FansNickname, GreatCall), -Ddata (stubs/data), -Duser (the account id, 1001).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {
    @Test
    public void start() {
        Host host = new Host();
        System.out.println("not built yet: " + Host.loadPlugin());
        host.login(System.getProperty("user", "1001"), "host");
        LocalServer.setDataFolder(new File(System.getProperty("data", "stubs/data")));
        String page = System.getProperty("page", "HostPKList");
        Activity activity = host.open(config(page));
        System.out.println(page + " shows: " + Host.texts(activity));
        host.close();
    }

    private static IntentConfig config(String page) {
        switch (page) {
            case "HostPKList":
                return new HostPKListActivityConfig(TbadkCoreApplication.getInst()).create(5);
            case "GotoLiveGuide":
                return new GotoLiveGuideActivityConfig(TbadkCoreApplication.getInst());
            case "FansNickname":
                return new LiveHostTrickActivityConfig(TbadkCoreApplication.getInst(), true, "", 23016);
            case "GreatCall":
                return new LiveHostTrickActivityConfig(TbadkCoreApplication.getInst(), "portrait", "host", 1L, "title", "forum", 23017);
            default:
                throw new IllegalArgumentException("no such page: " + page);
        }
    }
}
