/*
 * An empty protobuf message with no fields of its own: the Builder constructors and
 * build(useDefaults) only pass through to the Message base class, and the flag is ignored.
 */
package tbclient.GetTWAnchorInfo;

import com.squareup.wire.Message;

public final class anchor_info extends Message {
    private anchor_info(Builder builder, boolean useDefaults) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<anchor_info> {
        public Builder() {
        }

        public Builder(anchor_info message) {
            super(message);
        }

        @Override
        public anchor_info build(boolean useDefaults) {
            return new anchor_info(this, useDefaults);
        }
    }
}
