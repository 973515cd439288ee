/*
 * Outer request message for the mute-list query, carrying one DataReq at tag 1. The test reads
 * each sent request back as this type and checks data.user_id, data.mute_type, data.pn and
 * data.rn.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope carrying a single DataReq under tag 1.
 */
public final class UserMuteQueryReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private UserMuteQueryReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        // data is kept by reference and is null when it was never set.
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<UserMuteQueryReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(UserMuteQueryReqIdl userMuteQueryReqIdl) {
            super(userMuteQueryReqIdl);
            if (userMuteQueryReqIdl != null) {
                this.data = userMuteQueryReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UserMuteQueryReqIdl build(boolean useDefaults) {
            return new UserMuteQueryReqIdl(this, useDefaults);
        }
    }
}
