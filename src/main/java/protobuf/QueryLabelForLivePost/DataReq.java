/*
 * Request payload for the label query: a 64-bit threadId at tag 1 and a 32-bit userType at tag 2.
 * A caller fills the Builder, either empty or seeded from an existing DataReq, then calls
 * build(useDefaults), which hands the builder to the private constructor. That flag decides
 * whether absent values become 0 or stay null.
 */
package protobuf.QueryLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    public static final Long DEFAULT_THREADID = 0L;
    public static final Integer DEFAULT_USERTYPE = 0;
    /**
     * Tag 1 is INT64, held in a boxed Long so that an unset value can be null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long threadId;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer userType;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        // Only useDefaults replaces absent fields with 0. After build(false) they stay null,
        // so readers must not unbox them blindly.
        if (useDefaults) {
            if (builder.threadId == null) {
                this.threadId = DEFAULT_THREADID;
            } else {
                this.threadId = builder.threadId;
            }
            if (builder.userType == null) {
                this.userType = DEFAULT_USERTYPE;
            } else {
                this.userType = builder.userType;
            }
        } else {
            this.threadId = builder.threadId;
            this.userType = builder.userType;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DataReq> {
        public Long threadId;
        public Integer userType;

        public Builder() {
        }

        /**
         * Seeds the builder from both fields of message. A null message gives an empty builder,
         * the same as the no-arg constructor.
         */
        public Builder(DataReq message) {
            super(message);
            if (message != null) {
                this.threadId = message.threadId;
                this.userType = message.userType;
            }
        }

        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
