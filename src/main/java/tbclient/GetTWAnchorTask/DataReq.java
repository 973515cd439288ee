/*
 * Request body for the anchor-task call: the shared CommonReq block, the user id as an unsigned
 * 64-bit field and the user level as an unsigned 32-bit field. The Builder gathers them, and
 * build(useDefaults) calls the private constructor. With the flag set, a null id or level is
 * replaced by zero; otherwise all three fields are copied exactly as given, nulls included.
 */
package tbclient.GetTWAnchorTask;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_USER_LEVEL = 0;

    @ProtoField(tag = 1)
    public final CommonReq common;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;
    /**
     * An unsigned 32-bit value held in a signed Integer, so a wire value above Integer.MAX_VALUE
     * wraps: 4294967295 comes back as -1.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer user_level;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.common = builder.common;
            if (builder.user_id == null) {
                this.user_id = DEFAULT_USER_ID;
            } else {
                this.user_id = builder.user_id;
            }
            if (builder.user_level == null) {
                this.user_level = DEFAULT_USER_LEVEL;
            } else {
                this.user_level = builder.user_level;
            }
        } else {
            this.common = builder.common;
            this.user_id = builder.user_id;
            this.user_level = builder.user_level;
        }
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public CommonReq common;
        public Long user_id;
        public Integer user_level;

        public Builder() {
        }

        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.common = dataReq.common;
                this.user_id = dataReq.user_id;
                this.user_level = dataReq.user_level;
            }
        }

        @Override
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
