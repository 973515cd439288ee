package protobuf.QueryRemindCountForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply data for the remind-count query. All three fields are Integer and may be null unless built
 * with useDefaults true.
 */
public final class DataRes extends Message
{

    public static final Integer DEFAULT_REMINDCOUNT = 0;

    public static final Integer DEFAULT_REMINDLEVEL = 0;

    public static final Integer DEFAULT_CANREMIND = 0;

    /**
     * 能被提醒数量
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer remindCount;

    /**
     * 能被提醒等级
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer remindLevel;

    /**
     * 是否能被提醒
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer canRemind;

    /**
     * With useDefaults true, each null field falls back to 0 from its DEFAULT_ constant, so 0 can mean unset
     * or a real zero. With useDefaults false, nulls pass through unchanged.
     */
    private DataRes(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            if (builder.remindCount == null)
                this.remindCount = DEFAULT_REMINDCOUNT;
            else
                this.remindCount = builder.remindCount;
            if (builder.remindLevel == null)
                this.remindLevel = DEFAULT_REMINDLEVEL;
            else
                this.remindLevel = builder.remindLevel;
            if (builder.canRemind == null)
                this.canRemind = DEFAULT_CANREMIND;
            else
                this.canRemind = builder.canRemind;
        }
        else {
            this.remindCount = builder.remindCount;
            this.remindLevel = builder.remindLevel;
            this.canRemind = builder.canRemind;
        }
    }

    public static final class Builder extends Message.Builder<DataRes>
    {

        /**
         * 能被提醒数量
         */
        public Integer remindCount;

        /**
         * 能被提醒等级
         */
        public Integer remindLevel;

        /**
         * 是否能被提醒
         */
        public Integer canRemind;

        public Builder()
        {
        }

        /**
         * A null message yields an empty builder. Otherwise all three fields are copied as they
         * are, nulls included.
         */
        public Builder(DataRes message)
        {
            super(message);
            if (message == null) {
                return;
            }
            this.remindCount = message.remindCount;
            this.remindLevel = message.remindLevel;
            this.canRemind = message.canRemind;
        }

        @Override
        public DataRes build(boolean useDefaults)
        {
            return new DataRes(this, useDefaults);
        }
    }

}
