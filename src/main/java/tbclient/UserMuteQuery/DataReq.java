/*
 * Request body for the mute-list query: a CommonReq, the unsigned user_id, a mute_type and the
 * pn/rn paging pair. UserMuteQueryReqIdl carries it at tag 1. In the test, the list screen first
 * sends user_id 1001 for the logged-in host with mute_type 1, pn 1 and rn 20, then pn 2 for the
 * next page.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

/**
 * Request for one page of muted users.
 */
public final class DataReq extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_MUTE_TYPE = 0;
    public static final Integer DEFAULT_PN = 0;
    public static final Integer DEFAULT_RN = 0;
    @ProtoField(tag = 1)
    public final CommonReq common;
    /**
     * UINT64 in a signed Long, so ids past Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long user_id;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer mute_type;
    /**
     * pn and rn are int32. The test shows pn counting pages from 1 and rn as a page size of 20, so
     * the default 0 for either differs from every value the screen sends there.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer pn;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer rn;

    /**
     * With useDefaults true, a null user_id, mute_type, pn or rn takes its DEFAULT_ value; common is a
     * message and stays null. With useDefaults false, every field keeps what the builder holds, null
     * included.
     */
    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.common = builder.common;
            this.user_id = builder.user_id == null ? DEFAULT_USER_ID : builder.user_id;
            this.mute_type = builder.mute_type == null ? DEFAULT_MUTE_TYPE : builder.mute_type;
            // Example: a builder with pn 2 and rn null, built with defaults, gives pn 2 and rn 0.
            // Built without defaults, rn stays null.
            this.pn = builder.pn == null ? DEFAULT_PN : builder.pn;
            this.rn = builder.rn == null ? DEFAULT_RN : builder.rn;
            return;
        }
        this.common = builder.common;
        this.user_id = builder.user_id;
        this.mute_type = builder.mute_type;
        this.pn = builder.pn;
        this.rn = builder.rn;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public CommonReq common;
        public Long user_id;
        public Integer mute_type;
        public Integer pn;
        public Integer rn;

        public Builder() {
        }

        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.common = dataReq.common;
                this.user_id = dataReq.user_id;
                this.mute_type = dataReq.mute_type;
                this.pn = dataReq.pn;
                this.rn = dataReq.rn;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
