/*
 * Outer reply envelope for the reminder update, pairing a protobuf.Error under tag 1 with the
 * update's DataRes under tag 2. The Builder holds both references and build(useDefaults) forwards
 * them unchanged, so any defaulting of count, level or text happens only inside the DataRes as it
 * was built.
 */
package protobuf.RemindUpdateForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RemindUpdateForLivePostResIdl extends Message
{

    @ProtoField(tag = 1)
    public final protobuf.Error error;

    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither error nor data gets a default for any useDefaults. Both stay null when unset, so check each
     * before use.
     */
    private RemindUpdateForLivePostResIdl(Builder builder, boolean useDefaults)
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

    public static final class Builder extends Message.Builder<RemindUpdateForLivePostResIdl>
    {

        public protobuf.Error error;

        public DataRes data;

        public Builder()
        {
        }

        public Builder(RemindUpdateForLivePostResIdl message)
        {
            super(message);
            // Starting from null gives a builder with error and data both null.
            if (message == null) {
                return;
            }
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public RemindUpdateForLivePostResIdl build(boolean useDefaults)
        {
            return new RemindUpdateForLivePostResIdl(this, useDefaults);
        }
    }

}
