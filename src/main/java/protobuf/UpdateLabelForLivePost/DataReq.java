/*
 * Carries a request payload with three scalar fields: a labelId string under tag 1, a 64-bit
 * threadId under tag 2 and a 32-bit userType under tag 3, each bound to its tag by @ProtoField.
 * Values are set on the mutable Builder, and build(useDefaults) hands the builder to the private
 * constructor, which copies them into final fields. Builder(DataReq) works the other way and fills
 * a builder from an existing message so it can be edited and rebuilt.
 */
package protobuf.UpdateLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    /**
     * The constructor's defaulting uses the literal empty string, which equals this constant.
     */
    public static final String DEFAULT_LABELID = "";
    public static final Long DEFAULT_THREADID = 0L;
    public static final Integer DEFAULT_USERTYPE = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String labelId;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long threadId;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer userType;

    /**
     * With useDefaults true, each unset field takes its default: labelId the empty string, and threadId and
     * userType zero. With useDefaults false, unset fields stay null.
     */
    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.labelId = builder.labelId == null ? "" : builder.labelId;
            this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
            this.userType = builder.userType == null ? DEFAULT_USERTYPE : builder.userType;
            return;
        }
        this.labelId = builder.labelId;
        this.threadId = builder.threadId;
        this.userType = builder.userType;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public String labelId;
        public Long threadId;
        public Integer userType;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null, so building that builder with
         * useDefaults true gives "", 0 and 0.
         */
        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.labelId = dataReq.labelId;
                this.threadId = dataReq.threadId;
                this.userType = dataReq.userType;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
