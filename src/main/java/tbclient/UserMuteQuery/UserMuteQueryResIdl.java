/*
 * Outer response for the mute-list query: a tbclient.Error at tag 1 and a DataRes at tag 2. The
 * test answers with errorno 0 plus a page of data, or, for a failure, with only an error and data
 * left unset.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response envelope with error at tag 1 and data at tag 2.
 */
public final class UserMuteQueryResIdl extends Message {
    /**
     * Fully qualified because a bare Error here would mean java.lang.Error.
     */
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private UserMuteQueryResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        // Neither field gets a default, so a response built from an error-only builder has data
        // null.
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<UserMuteQueryResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(UserMuteQueryResIdl userMuteQueryResIdl) {
            super(userMuteQueryResIdl);
            if (userMuteQueryResIdl != null) {
                this.error = userMuteQueryResIdl.error;
                this.data = userMuteQueryResIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UserMuteQueryResIdl build(boolean useDefaults) {
            return new UserMuteQueryResIdl(this, useDefaults);
        }
    }
}
