/*
 * Carries a request payload of a nested CommonReq block, a user id and a user level. Values go
 * through the Builder into build(useDefaults), and the private constructor applies zero defaults
 * only to the two numbers because the nested CommonReq has no default. Builder(DataReq) copies a
 * message back into a builder.
 */
package tbclient.GetPKResultList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_USER_LEVEL = 0;
    @ProtoField(tag = 1)
    public final CommonReq common;
    /**
     * UINT64 held in a signed Long, so a user id above Long.MAX_VALUE reads back as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;
    /**
     * UINT32 held in a signed Integer, so a value above Integer.MAX_VALUE reads back as negative;
     * for example 4294967295 reads as -1.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer user_level;

    /**
     * With useDefaults true, a null user_id or user_level becomes 0 while common may stay null. With useDefaults
     * false, all three keep null.
     */
    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.common = builder.common;
            this.user_id = builder.user_id == null ? DEFAULT_USER_ID : builder.user_id;
            this.user_level = builder.user_level == null ? DEFAULT_USER_LEVEL : builder.user_level;
            return;
        }
        this.common = builder.common;
        this.user_id = builder.user_id;
        this.user_level = builder.user_level;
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

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
