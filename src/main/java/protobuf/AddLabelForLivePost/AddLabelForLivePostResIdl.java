/*
 * Carries the add-label reply as a Wire message with an Error at tag 1 and a DataRes at tag 2; a
 * reply is assembled through the nested Builder, whose build passes useDefaults to the private
 * constructor.
 */
package protobuf.AddLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddLabelForLivePostResIdl extends Message {
    /**
     * Both branches copy error and data the same way, so useDefaults has no effect here and absent
     * fields stay null.
     */
    private AddLabelForLivePostResIdl(Builder builder, boolean useDefaults) {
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

    public static final class Builder extends Message.Builder<AddLabelForLivePostResIdl> {
        public protobuf.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(AddLabelForLivePostResIdl message) {
            super(message);
            if (message != null) {
                this.error = message.error;
                this.data = message.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public AddLabelForLivePostResIdl build(boolean useDefaults) {
            return new AddLabelForLivePostResIdl(this, useDefaults);
        }
    }
}
