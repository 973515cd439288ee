/*
 * An immutable protobuf request body holding a CommonReq block and the target user_id. It is
 * assembled through its nested Builder and carried inside SetFollowStatusReqIdl.
 */
package tbclient.SetFollowStatus;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

/**
 * Request for the one-key follow of user_id.
 */
public final class DataReq extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    @ProtoField(tag = 1)
    public final CommonReq common;
    /**
     * user_id is a UINT64 value held in a signed Long. With defaults, a missing id becomes 0, so
     * build(true) never gives a null id, while build(false) can.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;

    /**
     * With useDefaults true, a null user_id takes its DEFAULT_ value; common is a message and stays null.
     * With useDefaults false, every field keeps what the builder holds, null included.
     */
    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.common = builder.common;
            this.user_id = builder.user_id == null ? DEFAULT_USER_ID : builder.user_id;
            return;
        }
        this.common = builder.common;
        this.user_id = builder.user_id;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public CommonReq common;
        public Long user_id;

        public Builder() {
        }

        /**
         * Copies the common reference and user_id from an existing request; a null request leaves
         * both null.
         */
        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.common = dataReq.common;
                this.user_id = dataReq.user_id;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
