package protobuf.RemindUpdateForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 直播页提醒更新接口
 */
public final class RemindUpdateForLivePostReqIdl extends Message
{

    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * data is assigned the same way in both branches and is never defaulted, so an unset DataReq
     * stays null for either useDefaults.
     */
    private RemindUpdateForLivePostReqIdl(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        }
        else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<RemindUpdateForLivePostReqIdl>
    {

        public DataReq data;

        public Builder()
        {
        }

        /**
         * A null message leaves data unset, the same as the no-argument builder.
         */
        public Builder(RemindUpdateForLivePostReqIdl message)
        {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        @Override
        public RemindUpdateForLivePostReqIdl build(boolean useDefaults)
        {
            return new RemindUpdateForLivePostReqIdl(this, useDefaults);
        }
    }

}
