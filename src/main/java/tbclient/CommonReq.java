/*
 * An empty protobuf message. The constructor and both Builder constructors pass straight to the
 * Wire base classes, and the build flag is ignored because there are no fields to default.
 */
package tbclient;

import com.squareup.wire.Message;

/**
 * Common request parameters. The plug-in sets none of them itself; the host helpers
 * bindCommonParamsToProtobufData fill the DataReq builders that carry it.
 */
public final class CommonReq extends Message {
    private CommonReq(Builder builder, boolean useDefaults) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<CommonReq> {
        public Builder() {
        }

        public Builder(CommonReq commonReq) {
            super(commonReq);
        }

        @Override // com.squareup.wire.Message.Builder
        public CommonReq build(boolean useDefaults) {
            return new CommonReq(this, useDefaults);
        }
    }
}
