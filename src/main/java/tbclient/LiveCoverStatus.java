/*
 * An immutable protobuf message pairing a status string with a numeric status_num, created through
 * its nested Builder. A reader of a message built without defaults has to handle either field
 * being null.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Review status of a live cover: status text and status_num (0, 1 or other).
 */
public final class LiveCoverStatus extends Message {
    public static final String DEFAULT_STATUS = "";
    public static final Integer DEFAULT_STATUS_NUM = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String status;
    /**
     * status_num is INT32, so it may carry negative values. The two fields are independent:
     * nothing ties the text to the number.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer status_num;

    /**
     * With useDefaults true, a null status or status_num takes its DEFAULT_ value. With useDefaults false, every field
     * keeps what the builder holds, null included.
     */
    private LiveCoverStatus(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.status = builder.status == null ? DEFAULT_STATUS : builder.status;
            this.status_num = builder.status_num == null ? DEFAULT_STATUS_NUM : builder.status_num;
            return;
        }
        this.status = builder.status;
        this.status_num = builder.status_num;
    }

    public static final class Builder extends Message.Builder<LiveCoverStatus> {
        public String status;
        public Integer status_num;

        public Builder() {
        }

        /**
         * Copies both fields as they are; a null source leaves both null.
         */
        public Builder(LiveCoverStatus liveCoverStatus) {
            super(liveCoverStatus);
            if (liveCoverStatus != null) {
                this.status = liveCoverStatus.status;
                this.status_num = liveCoverStatus.status_num;
            }
        }

        /**
         * Calling build(true) on an empty Builder gives status equal to DEFAULT_STATUS and a
         * status_num of 0.
         */
        @Override // com.squareup.wire.Message.Builder
        public LiveCoverStatus build(boolean useDefaults) {
            return new LiveCoverStatus(this, useDefaults);
        }
    }
}
