/*
 * Request body for the guide-description call: the shared CommonReq block and the user id as an
 * unsigned 64-bit field. The Builder collects both, and build(useDefaults) hands itself to the
 * private constructor. With the flag set, a null user id is replaced by zero; otherwise both
 * fields are copied as given.
 */
package tbclient.GetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.CommonReq;

public final class DataReq extends Message {
    public static final Long DEFAULT_USER_ID = 0L;

    @ProtoField(tag = 1)
    public final CommonReq common;
    /**
     * Unsigned 64-bit on the wire but a signed Long here, so an id of 2^64−1 decodes as -1L.
     */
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
