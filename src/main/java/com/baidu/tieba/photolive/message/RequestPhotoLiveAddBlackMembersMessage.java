/*
 * Builds an HTTP request under command 1004103 that mutes a user in a given thread and post. The
 * constructor keeps all five inputs for the getters and copies four of them into request
 * parameters. userName is stored but never sent.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.HttpMessage;

public class RequestPhotoLiveAddBlackMembersMessage extends HttpMessage {
    public static final String MUTE_TYPE = "mute_type";
    public static final String MUTE_USER = "mute_user";
    public static final String POST_ID = "post_id";
    public static final String THREAD_ID = "thread_id";
    private String postId;
    private String threadId;
    private String userId;
    private String userName;
    private int muteType;

    public RequestPhotoLiveAddBlackMembersMessage(String userId, String userName, String threadId, String postId, int muteType) {
        super(1004103);
        this.userId = userId;
        this.userName = userName;
        this.threadId = threadId;
        this.postId = postId;
        this.muteType = muteType;
        // The parameters are fixed here because the class has no setters. Whatever the constructor
        // receives is exactly what goes out.
        addParam(MUTE_USER, userId);
        addParam(MUTE_TYPE, muteType);
        addParam(THREAD_ID, threadId);
        addParam(POST_ID, postId);
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public String getPostId() {
        return this.postId;
    }

    public int getMuteType() {
        return this.muteType;
    }
}
