package com.baidu.tieba.pluginPhotoLive;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.LocalServer;

/**
 * The start: loads the plug-in as the host does, logs in, lets the server stand-in answer from a
 * data folder, opens a page by its config message and prints what the page shows.
 * Settings: -Dpage (HostPKList, PhotoLiveComment), -Ddata (stubs/data), -Duser (the account id, 1001).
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
            case "PhotoLiveComment":
                return new PhotoLiveCommentActivityConfig(TbadkCoreApplication.getInst()).createPhotoLiveCommentActivityConfig("3001", "5001", 100, 5, 30, false);
            case "PhotoLive":
                return new PhotoLiveActivityConfig.Builder(TbadkCoreApplication.getInst(), "3001").build();
            default:
                throw new IllegalArgumentException("no such page: " + page);
        }
    }
}
