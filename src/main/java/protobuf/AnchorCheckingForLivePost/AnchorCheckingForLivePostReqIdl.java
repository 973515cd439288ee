/*
 * Defines the anchor-checking request as a Wire message with no fields, so building it carries no
 * data.
 */
package protobuf.AnchorCheckingForLivePost;

import com.squareup.wire.Message;

public final class AnchorCheckingForLivePostReqIdl extends Message {
    /**
     * useDefaults is accepted to match the Builder's build signature but ignored, since there is
     * nothing to fill.
     */
    private AnchorCheckingForLivePostReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<AnchorCheckingForLivePostReqIdl> {
        public Builder() {
        }

        public Builder(AnchorCheckingForLivePostReqIdl message) {
            super(message);
        }

        @Override // com.squareup.wire.Message.Builder
        public AnchorCheckingForLivePostReqIdl build(boolean useDefaults) {
            return new AnchorCheckingForLivePostReqIdl(this, useDefaults);
        }
    }
}
