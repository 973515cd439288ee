/*
 * Outer request envelope for sending an @-mention, wrapping one DataReq under tag 1; the Builder
 * sets data and build(useDefaults) passes it through unchanged.
 */
package protobuf.SendCallerMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendCallerMsgReqIdl extends Message
{

    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * Both branches assign data the same way and never default it, so it stays null if unset,
     * whatever useDefaults is.
     */
    private SendCallerMsgReqIdl(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        }
        else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<SendCallerMsgReqIdl>
    {

        public DataReq data;

        public Builder()
        {
        }

        public Builder(SendCallerMsgReqIdl message)
        {
            super(message);
            // With a null source the builder keeps data null, so the built envelope has no
            // payload.
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public SendCallerMsgReqIdl build(boolean useDefaults)
        {
            return new SendCallerMsgReqIdl(this, useDefaults);
        }
    }

}
