/*
 * Wraps one protobuf.Error as field 1 of a response message that carries no other payload. The
 * Builder collects the error, build(useDefaults) hands the builder to the private constructor, and
 * Builder(UpdateLabelForLivePostResIdl) fills a builder from a built message for editing.
 */
package protobuf.UpdateLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateLabelForLivePostResIdl extends Message {
    @ProtoField(tag = 1)
    public final protobuf.Error error;

    /**
     * error has no default, so a null stays null for either value of useDefaults.
     */
    private UpdateLabelForLivePostResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
        } else {
            this.error = builder.error;
        }
    }

    public static final class Builder extends Message.Builder<UpdateLabelForLivePostResIdl> {
        public protobuf.Error error;

        public Builder() {
        }

        /**
         * A null message gives an empty builder whose error stays null after build; otherwise the
         * same Error reference is shared.
         */
        public Builder(UpdateLabelForLivePostResIdl updateLabelForLivePostResIdl) {
            super(updateLabelForLivePostResIdl);
            if (updateLabelForLivePostResIdl != null) {
                this.error = updateLabelForLivePostResIdl.error;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UpdateLabelForLivePostResIdl build(boolean useDefaults) {
            return new UpdateLabelForLivePostResIdl(this, useDefaults);
        }
    }
}
