/*
 * An immutable protobuf message for a hot-list author, holding a user id, a name and a portrait
 * string, and created through its nested Builder. A caller fills the Builder's public fields, or
 * seeds them from an existing UserInfo, and then calls build. The flag passed to build decides
 * whether null fields are replaced by the DEFAULT_ constants.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Author of a hot-list live thread.
 */
public final class UserInfo extends Message {
    public static final Long DEFAULT_USERID = 0L;
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_PORTRAIT = "";
    /**
     * The tag numbers must match the peer's schema. The UINT64 value sits in a signed Long, so an
     * id of 2^63 or more reads back negative; for example, 2^64-1 comes out as -1.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String userName;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String portrait;

    /**
     * With useDefaults true, a null userId, userName or portrait takes its DEFAULT_ value. With useDefaults false,
     * every field keeps what the builder holds, null included.
     */
    private UserInfo(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.userId = builder.userId == null ? DEFAULT_USERID : builder.userId;
            this.userName = builder.userName == null ? DEFAULT_USERNAME : builder.userName;
            this.portrait = builder.portrait == null ? DEFAULT_PORTRAIT : builder.portrait;
            return;
        }
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.portrait = builder.portrait;
    }

    public static final class Builder extends Message.Builder<UserInfo> {
        public Long userId;
        public String userName;
        public String portrait;

        public Builder() {
        }

        /**
         * Copies the references field by field. A null source leaves every field null, the same as
         * the no-argument constructor.
         */
        public Builder(UserInfo userInfo) {
            super(userInfo);
            if (userInfo != null) {
                this.userId = userInfo.userId;
                this.userName = userInfo.userName;
                this.portrait = userInfo.portrait;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UserInfo build(boolean useDefaults) {
            return new UserInfo(this, useDefaults);
        }
    }
}
