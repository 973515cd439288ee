/*
 * Wraps the add-label reply body, a single LabelInfoForLivePost at tag 1, as a Wire message built
 * through its nested Builder.
 */
package protobuf.AddLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LabelInfoForLivePost;

public final class DataRes extends Message {
    /**
     * labelInfo has no default, so both branches copy it as is and an unset value stays null
     * whatever useDefaults says.
     */
    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.labelInfo = builder.labelInfo;
            return;
        }
        this.labelInfo = builder.labelInfo;
    }

    @ProtoField(tag = 1)
    public final LabelInfoForLivePost labelInfo;

    public static final class Builder extends Message.Builder<DataRes> {
        public LabelInfoForLivePost labelInfo;

        public Builder() {
        }

        /**
         * A null source message leaves labelInfo unset.
         */
        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                this.labelInfo = message.labelInfo;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
