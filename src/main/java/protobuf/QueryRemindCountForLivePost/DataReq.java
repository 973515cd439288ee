/*
 * Request payload for the remind-count query, carrying a single 64-bit thread id under protobuf
 * tag 1. Callers fill a Builder and call build(useDefaults), which passes the builder to the
 * private constructor. The flag decides whether a missing id becomes 0 or stays null.
 */
package protobuf.QueryRemindCountForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 展示当前直播帖的提醒数量
 */
public final class DataReq extends Message
{

    /**
     * Only used when build runs with useDefaults true and the builder's threadId is null.
     */
    public static final Long DEFAULT_THREADID = 0L;

    /**
     * 帖子id
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long threadId;

    /**
     * With useDefaults true, an unset threadId becomes DEFAULT_THREADID (0). With useDefaults false it stays null, so
     * readers must handle a null id.
     */
    private DataReq(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            if (builder.threadId == null)
                this.threadId = DEFAULT_THREADID;
            else
                this.threadId = builder.threadId;
        }
        else {
            this.threadId = builder.threadId;
        }
    }

    public static final class Builder extends Message.Builder<DataReq>
    {

        /**
         * 帖子id
         */
        public Long threadId;

        public Builder()
        {
        }

        public Builder(DataReq message)
        {
            super(message);
            // A null source returns early and leaves threadId null, so building it gives a null or
            // 0 id depending on useDefaults.
            if (message == null) {
                return;
            }
            this.threadId = message.threadId;
        }

        @Override
        public DataReq build(boolean useDefaults)
        {
            return new DataReq(this, useDefaults);
        }
    }

}
