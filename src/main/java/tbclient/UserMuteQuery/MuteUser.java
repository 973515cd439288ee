/*
 * Immutable protobuf message for one muted account: an unsigned 64-bit user_id, a user_name and a
 * portrait, collected as a list in UserMuteQuery.DataRes. In the test, rows display user_name, and
 * the unmute call sends user_id as the mute_user parameter, so id 2001 goes out as "2001".
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One muted user.
 */
public final class MuteUser extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_PORTRAIT = "";
    /**
     * UINT64 in a signed Long, so ids past Long.MAX_VALUE would show negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long user_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String user_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String portrait;

    /**
     * With useDefaults true, a null user_id, user_name or portrait takes its DEFAULT_ value. With useDefaults false,
     * every field keeps what the builder holds, null included.
     */
    private MuteUser(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // Example: the test sets all three fields and builds with useDefaults false, so no
            // default is applied. Leaving portrait unset there would keep it null.
            this.user_id = builder.user_id == null ? DEFAULT_USER_ID : builder.user_id;
            this.user_name = builder.user_name == null ? DEFAULT_USER_NAME : builder.user_name;
            this.portrait = builder.portrait == null ? DEFAULT_PORTRAIT : builder.portrait;
            return;
        }
        this.user_id = builder.user_id;
        this.user_name = builder.user_name;
        this.portrait = builder.portrait;
    }

    public static final class Builder extends Message.Builder<MuteUser> {
        public Long user_id;
        public String user_name;
        public String portrait;

        public Builder() {
        }

        public Builder(MuteUser muteUser) {
            super(muteUser);
            if (muteUser != null) {
                this.user_id = muteUser.user_id;
                this.user_name = muteUser.user_name;
                this.portrait = muteUser.portrait;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public MuteUser build(boolean useDefaults) {
            return new MuteUser(this, useDefaults);
        }
    }
}
