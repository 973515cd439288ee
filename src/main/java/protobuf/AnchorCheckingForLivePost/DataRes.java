/*
 * Holds the anchor-checking reply body, an int32 result at tag 1 and a string content at tag 2,
 * built through the nested Builder.
 */
package protobuf.AnchorCheckingForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataRes extends Message {
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_RESULT = 0;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        // With useDefaults a null result becomes DEFAULT_RESULT and a null content becomes the
        // empty string, so a builder with result 1 and no content yields result 1 and an empty
        // content.
        if (useDefaults) {
            this.result = builder.result == null ? DEFAULT_RESULT : builder.result;
            this.content = builder.content == null ? "" : builder.content;
            return;
        }
        // Without useDefaults both values pass straight through, leaving any null as it is.
        this.result = builder.result;
        this.content = builder.content;
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String content;

    public static final class Builder extends Message.Builder<DataRes> {
        public String content;
        public Integer result;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.content = message.content;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
