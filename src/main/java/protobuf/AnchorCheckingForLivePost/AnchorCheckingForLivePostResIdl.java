/*
 * Carries the anchor-checking reply as a Wire message with an Error at tag 1 and a DataRes at tag
 * 2, assembled through the nested Builder and its build(useDefaults).
 */
package protobuf.AnchorCheckingForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AnchorCheckingForLivePostResIdl extends Message {
    /**
     * Neither field has a default, so both branches copy error and data unchanged and unset ones
     * remain null.
     */
    private AnchorCheckingForLivePostResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    @ProtoField(tag = 1)
    public final protobuf.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    public static final class Builder extends Message.Builder<AnchorCheckingForLivePostResIdl> {
        public DataRes data;
        public protobuf.Error error;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message; a null message leaves both null.
         */
        public Builder(AnchorCheckingForLivePostResIdl message) {
            super(message);
            if (message != null) {
                this.error = message.error;
                this.data = message.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public AnchorCheckingForLivePostResIdl build(boolean useDefaults) {
            return new AnchorCheckingForLivePostResIdl(this, useDefaults);
        }
    }
}
