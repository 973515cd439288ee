/*
 * Carries the add-VIP reply, which holds only an Error at tag 1, as a Wire message built through
 * its nested Builder.
 */
package protobuf.AddVipForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddVipForLivePostResIdl extends Message {
    /**
     * Both branches assign error alike, so useDefaults changes nothing and a missing error stays
     * null.
     */
    private AddVipForLivePostResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
            return;
        }
        this.error = builder.error;
    }

    @ProtoField(tag = 1)
    public final protobuf.Error error;

    public static final class Builder extends Message.Builder<AddVipForLivePostResIdl> {
        public protobuf.Error error;

        public Builder() {
        }

        /**
         * Copies error from an existing message, or leaves it null when message is null.
         */
        public Builder(AddVipForLivePostResIdl message) {
            super(message);
            if (message != null) {
                this.error = message.error;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public AddVipForLivePostResIdl build(boolean useDefaults) {
            return new AddVipForLivePostResIdl(this, useDefaults);
        }
    }
}
