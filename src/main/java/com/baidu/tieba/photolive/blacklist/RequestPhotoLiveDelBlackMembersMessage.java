/*
 * HTTP delete request that sends the user id and mute type as form parameters. It also keeps the
 * id and name so deleteListener can read them back from the original message, splitting the id on
 * commas and using the name in the success toast.
 */
package com.baidu.tieba.photolive.blacklist;

import com.baidu.adp.framework.message.HttpMessage;

public class RequestPhotoLiveDelBlackMembersMessage extends HttpMessage {
    public static final String MUTE_TYPE = "mute_type";
    public static final String MUTE_USER = "mute_user";
    private int muteType;
    private String userId;
    private String userName;

    public String getUserId() {
        return this.userId;
    }

    public int getMuteType() {
        return this.muteType;
    }

    public String getUserName() {
        return this.userName;
    }

    public RequestPhotoLiveDelBlackMembersMessage(String userId, String userName, int muteType) {
        super(1004104);
        this.userId = userId;
        this.muteType = muteType;
        this.userName = userName;
        addParam(MUTE_USER, userId);
        addParam(MUTE_TYPE, muteType);
    }
}
