package protobuf.SendCallerMsg;

import com.squareup.wire.Message;

/**
 * Empty reply data. It has no fields, so the constructor ignores z.
 */
public final class DataRes extends Message
{

    private DataRes(Builder builder, boolean z)
    {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes>
    {

        public Builder()
        {
        }

        public Builder(DataRes message)
        {
            super(message);
        }

        @Override
        public DataRes build(boolean z)
        {
            return new DataRes(this, z);
        }
    }

}
