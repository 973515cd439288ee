package protobuf.SendCallerMsg;

import com.squareup.wire.Message;

/**
 * Empty reply data. It has no fields, so the constructor ignores useDefaults.
 */
public final class DataRes extends Message
{

    private DataRes(Builder builder, boolean useDefaults)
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
        public DataRes build(boolean useDefaults)
        {
            return new DataRes(this, useDefaults);
        }
    }

}
