package protobuf.AddVipForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddVipForLivePostReqIdl extends Message {
    /**
     * build passes its useDefaults flag on unchanged. Both branches copy data as it is,
     * so a missing data stays null.
     */
    private AddVipForLivePostReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
            return;
        }
        this.data = builder.data;
    }

    @ProtoField(tag = 1)
    public final DataReq data;

    public static final class Builder extends Message.Builder<AddVipForLivePostReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null message leaves data null. Otherwise the reference is copied.
         */
        public Builder(AddVipForLivePostReqIdl message) {
            super(message);
            if (message != null) {
                this.data = message.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public AddVipForLivePostReqIdl build(boolean useDefaults) {
            return new AddVipForLivePostReqIdl(this, useDefaults);
        }
    }
}
