/*
 * Outer reply envelope for sending an @-mention, holding a protobuf.Error under tag 1 and a
 * DataRes under tag 2. That DataRes type declares no fields of its own, so a caller learns the
 * outcome from error or from whether data is present.
 */
package protobuf.SendCallerMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendCallerMsgResIdl extends Message
{

    @ProtoField(tag = 1)
    public final protobuf.Error error;

    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither field is defaulted for any useDefaults, so check error and data for null before use.
     */
    private SendCallerMsgResIdl(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
        }
        else {
            this.error = builder.error;
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<SendCallerMsgResIdl>
    {

        public protobuf.Error error;

        public DataRes data;

        public Builder()
        {
        }

        public Builder(SendCallerMsgResIdl message)
        {
            super(message);
            // A null source gives a builder with both error and data null.
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public SendCallerMsgResIdl build(boolean useDefaults)
        {
            return new SendCallerMsgResIdl(this, useDefaults);
        }
    }

}
