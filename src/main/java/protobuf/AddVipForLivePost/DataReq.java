/*
 * Holds the add-VIP request body, an int32 type at tag 1 and an int64 threadId at tag 2, gathered
 * in the nested Builder and turned into a message by build(useDefaults).
 */
package protobuf.AddVipForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_THREADID = 0L;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        // With useDefaults a null field takes its DEFAULT_ constant: a builder with threadId 5 and
        // no type yields type 0 and threadId 5.
        if (useDefaults) {
            this.type = builder.type == null ? DEFAULT_TYPE : builder.type;
            this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
            return;
        }
        // Without useDefaults both values are copied unchanged, so that same builder yields a null
        // type.
        this.type = builder.type;
        this.threadId = builder.threadId;
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long threadId;

    public static final class Builder extends Message.Builder<DataReq> {
        public Long threadId;
        public Integer type;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.threadId = message.threadId;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
