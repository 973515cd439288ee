package com.baidu.tieba.photolive.blacklist;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.data.UserData;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import tbclient.UserMuteQuery.MuteUser;
import tbclient.UserMuteQuery.UserMuteQueryResIdl;

/**
 * Socket counterpart of the HTTP query response, bound to command 303028. It parses the same
 * UserMuteQueryResIdl protobuf and copies the error code and message. A BlackMembersPageData with
 * has_more, total_count and the user list is built only when the code is 0 and mute_user is
 * present. Each entry becomes a UserData with a string id, name, portrait and sex 0.
 * blackListListener reads both classes the same way, so the two decoders must stay in step.
 */
public class ResponsePhotoLiveBlackMembersSocketMessage extends SocketResponsedMessage {
    private BlackMembersPageData liveBlackMembersListData;

    public ResponsePhotoLiveBlackMembersSocketMessage() {
        super(303028);
    }

    public BlackMembersPageData getLiveBlackMembersListData() {
        return this.liveBlackMembersListData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UserMuteQueryResIdl userMuteQueryResIdl = new Wire(new Class[0]).parseFrom(data, UserMuteQueryResIdl.class);
        // A missing error block leaves the page data null, which the activity reports with its
        // generic toast.
        if (userMuteQueryResIdl.error != null) {
            setError(userMuteQueryResIdl.error.errorno.intValue());
            setErrorString(userMuteQueryResIdl.error.usermsg);
            if (getError() == 0 && userMuteQueryResIdl.data != null && userMuteQueryResIdl.data.mute_user != null) {
                this.liveBlackMembersListData = new BlackMembersPageData();
                this.liveBlackMembersListData.setHasMore(userMuteQueryResIdl.data.page.has_more.intValue());
                this.liveBlackMembersListData.setTotalCount(userMuteQueryResIdl.data.page.total_count.intValue());
                // Users are added in the order the server sent them, with no deduplication.
                this.liveBlackMembersListData.setUserList(new ArrayList<>());
                for (int i = 0; i < userMuteQueryResIdl.data.mute_user.size(); i++) {
                    MuteUser muteUser = userMuteQueryResIdl.data.mute_user.get(i);
                    UserData userData = new UserData();
                    userData.setUserId(String.valueOf(muteUser.user_id));
                    userData.setUserName(muteUser.user_name);
                    userData.setPortrait(muteUser.portrait);
                    userData.setSex(0);
                    this.liveBlackMembersListData.getUserList().add(userData);
                }
            }
        }
    }
}
