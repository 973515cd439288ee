/*
 * Carries the request body for fetching an anchor's info: a shared CommonReq block plus the target
 * user id, both tagged for protobuf encoding. The Builder gathers the fields, and
 * build(useDefaults) hands itself to the private constructor. With the flag set, a missing user id
 * becomes zero; without it, every field is copied unchanged, nulls included.
 */
package tbclient.GetTWAnchorInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
    /**
     * Zero is what a null user id becomes, but only when build is called with useDefaults true.
     */
    public static final Long DEFAULT_USER_ID = 0L;

    @ProtoField(tag = 1)
    public final CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.common = builder.common;
            if (builder.user_id == null) {
                this.user_id = DEFAULT_USER_ID;
            } else {
                this.user_id = builder.user_id;
            }
        } else {
            this.common = builder.common;
            this.user_id = builder.user_id;
        }
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public CommonReq common;
        public Long user_id;

        public Builder() {
        }

        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.common = dataReq.common;
                this.user_id = dataReq.user_id;
            }
        }

        @Override
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
