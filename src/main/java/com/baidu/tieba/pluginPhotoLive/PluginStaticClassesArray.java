/*
 * Holds a fixed list of fully qualified class names under com.baidu.tieba.photolive and hands it
 * out through one static getter. Nothing here loads or checks those classes.
 */
package com.baidu.tieba.pluginPhotoLive;

public class PluginStaticClassesArray {
    private static String[] staticClassesArray = {"com.baidu.tieba.photolive.blacklist.BlackMembersListStatic", "com.baidu.tieba.photolive.headlines.PhotoLiveGrabHeadlineActivityStatic", "com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityStatic", "com.baidu.tieba.photolive.mylive.MyLiveActivityStatic", "com.baidu.tieba.photolive.photolive.PhotoLiveListActivityStatic", "com.baidu.tieba.photolive.photolive.MissonDetailsActivityStatic", "com.baidu.tieba.photolive.photolive.GotoLiveGuideActivityStatic", "com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivityStatic", "com.baidu.tieba.photolive.photolive.PhotoLiveActivityStatic", "com.baidu.tieba.photolive.photolive.HostPKListActivityStatic", "com.baidu.tieba.photolive.photolive.ThreadExpressionActivityStatic", "com.baidu.tieba.photolive.gotoLiveListeners.GotoLiveStatic", "com.baidu.tieba.photolive.frslive.FrsLiveStatic"};

    /**
     * Returns the same array object on every call, not a copy, so a change made by any caller is
     * seen by all later callers.
     */
    public static String[] getStaticClasses() {
        return staticClassesArray;
    }
}
