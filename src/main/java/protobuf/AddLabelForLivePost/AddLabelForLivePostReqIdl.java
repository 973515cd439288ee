/*
 * Wraps a single DataReq for the add-label request as a Wire message, built through its nested
 * Builder: set data on the builder, then call build, which runs the private constructor.
 */
package protobuf.AddLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddLabelForLivePostReqIdl extends Message {
    /**
     * build passes its useDefaults flag on unchanged. Both branches copy data
     * unchanged, so a missing data stays null.
     */
    private AddLabelForLivePostReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    /**
     * Field tag 1 holds the request body; it is final, so a changed request has to be made through
     * a new Builder seeded from this message.
     */
    @ProtoField(tag = 1)
    public final DataReq data;

    public static final class Builder extends Message.Builder<AddLabelForLivePostReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * Starts from an existing message and takes its data; a null message leaves data null.
         */
        public Builder(AddLabelForLivePostReqIdl message) {
            super(message);
            if (message != null) {
                this.data = message.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public AddLabelForLivePostReqIdl build(boolean useDefaults) {
            return new AddLabelForLivePostReqIdl(this, useDefaults);
        }
    }
}
