/*
 * Immutable protobuf message for a user: an unsigned 64-bit id, name, portrait, fans_nickname and
 * an int32 fans_num. ZhiBoInfoTW embeds one at tag 7. Builder holds mutable values, and
 * build(useDefaults) passes them to the private constructor, which either fills in defaults or
 * keeps nulls.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Author of a forum live thread (tbclient.ZhiBoInfoTW.user).
 */
public final class User extends Message {
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PORTRAIT = "";
    public static final String DEFAULT_FANS_NICKNAME = "";
    public static final Integer DEFAULT_FANS_NUM = 0;
    /**
     * UINT64 in a signed Long, so an id above 9223372036854775807 shows as negative in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String portrait;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String fans_nickname;
    /**
     * fans_num is a signed INT32, unlike the unsigned id, so a negative count can be represented.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer fans_num;

    /**
     * With useDefaults true, a null id, name, portrait, fans_nickname or fans_num takes its DEFAULT_ value.
     * With useDefaults false, every field keeps what the builder holds, null included.
     */
    private User(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // Example: building with useDefaults true from a builder that holds only id 7 gives id
            // 7 and every other field its DEFAULT_ constant, so fans_num is 0.
            this.id = builder.id == null ? DEFAULT_ID : builder.id;
            this.name = builder.name == null ? DEFAULT_NAME : builder.name;
            this.portrait = builder.portrait == null ? DEFAULT_PORTRAIT : builder.portrait;
            this.fans_nickname = builder.fans_nickname == null ? DEFAULT_FANS_NICKNAME : builder.fans_nickname;
            this.fans_num = builder.fans_num == null ? DEFAULT_FANS_NUM : builder.fans_num;
            return;
        }
        this.id = builder.id;
        this.name = builder.name;
        this.portrait = builder.portrait;
        this.fans_nickname = builder.fans_nickname;
        this.fans_num = builder.fans_num;
    }

    public static final class Builder extends Message.Builder<User> {
        public Long id;
        public String name;
        public String portrait;
        public String fans_nickname;
        public Integer fans_num;

        public Builder() {
        }

        /**
         * The reverse of build: copies each field into a new builder, so one field can be changed
         * and a new User built. A null source gives an empty builder.
         */
        public Builder(User user) {
            super(user);
            if (user != null) {
                this.id = user.id;
                this.name = user.name;
                this.portrait = user.portrait;
                this.fans_nickname = user.fans_nickname;
                this.fans_num = user.fans_num;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public User build(boolean useDefaults) {
            return new User(this, useDefaults);
        }
    }
}
