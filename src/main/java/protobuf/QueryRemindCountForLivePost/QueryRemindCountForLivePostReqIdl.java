/*
 * Outer request envelope for the remind-count query, wrapping one DataReq under tag 1 and built
 * through its Builder's build(useDefaults) call. The flag has no effect at this level, so any
 * default for the thread id comes only from how the inner DataReq was built.
 */
package protobuf.QueryRemindCountForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryRemindCountForLivePostReqIdl extends Message
{

    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * Both branches assign data the same way and never default it, so an unset DataReq stays null
     * whatever useDefaults is.
     */
    private QueryRemindCountForLivePostReqIdl(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        }
        else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<QueryRemindCountForLivePostReqIdl>
    {

        public DataReq data;

        public Builder()
        {
        }

        public Builder(QueryRemindCountForLivePostReqIdl message)
        {
            super(message);
            // Copying from null leaves data null, so the built envelope carries no payload.
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public QueryRemindCountForLivePostReqIdl build(boolean useDefaults)
        {
            return new QueryRemindCountForLivePostReqIdl(this, useDefaults);
        }
    }

}
