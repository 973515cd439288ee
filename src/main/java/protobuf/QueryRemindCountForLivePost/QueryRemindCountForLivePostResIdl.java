/*
 * Outer reply envelope for the remind-count query, holding a protobuf.Error under tag 1 and the
 * query's DataRes under tag 2. The Builder keeps both references as they are, and
 * build(useDefaults) passes them straight to the constructor without defaulting either one.
 */
package protobuf.QueryRemindCountForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryRemindCountForLivePostResIdl extends Message
{

    @ProtoField(tag = 1)
    public final protobuf.Error error;

    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * Neither field is defaulted for either value of useDefaults, so callers must check error and data for
     * null before reading them.
     */
    private QueryRemindCountForLivePostResIdl(Builder builder, boolean useDefaults)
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

    public static final class Builder extends Message.Builder<QueryRemindCountForLivePostResIdl>
    {

        public protobuf.Error error;

        public DataRes data;

        public Builder()
        {
        }

        public Builder(QueryRemindCountForLivePostResIdl message)
        {
            super(message);
            if (message == null) {
                return;
            }
            // References are assigned, not cloned, so the new builder and the source message point
            // at the same Error and DataRes objects.
            this.error = message.error;
            this.data = message.data;
        }

        @Override
        public QueryRemindCountForLivePostResIdl build(boolean useDefaults)
        {
            return new QueryRemindCountForLivePostResIdl(this, useDefaults);
        }
    }

}
