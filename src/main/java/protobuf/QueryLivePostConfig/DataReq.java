/*
 * Request payload for the live post config query, holding a single 64-bit userId at tag 1. It is
 * created through Builder.build(useDefaults), where the flag decides whether a missing id becomes
 * DEFAULT_USERID.
 */
package protobuf.QueryLivePostConfig;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    public static final Long DEFAULT_USERID = 0L;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long userId;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        // useDefaults turns a missing userId into 0L. build(false) leaves it null.
        if (useDefaults) {
            if (builder.userId == null) {
                this.userId = DEFAULT_USERID;
            } else {
                this.userId = builder.userId;
            }
        } else {
            this.userId = builder.userId;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DataReq> {
        public Long userId;

        public Builder() {
        }

        /**
         * Seeds userId from message. With a null message the builder starts empty, as with the
         * no-arg constructor.
         */
        public Builder(DataReq message) {
            super(message);
            if (message != null) {
                this.userId = message.userId;
            }
        }

        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
