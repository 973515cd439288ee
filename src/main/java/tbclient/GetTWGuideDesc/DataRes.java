/*
 * Response payload for the guide-description call, consisting only of a repeated list of
 * TWGuideDesc entries at tag 1. The Builder holds the list, and build(useDefaults) calls the
 * private constructor, which passes it through immutableCopyOf. With the flag set, a null list is
 * replaced by the shared empty DEFAULT_TW_GUIDE_DESC instead.
 */
package tbclient.GetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.TWGuideDesc;

public final class DataRes extends Message {
    /**
     * Collections.emptyList returns an immutable list, so adding to this shared default throws
     * UnsupportedOperationException.
     */
    public static final List<TWGuideDesc> DEFAULT_TW_GUIDE_DESC = Collections.emptyList();

    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<TWGuideDesc> tw_guide_desc;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            if (builder.tw_guide_desc == null) {
                this.tw_guide_desc = DEFAULT_TW_GUIDE_DESC;
            } else {
                this.tw_guide_desc = immutableCopyOf(builder.tw_guide_desc);
            }
        } else {
            this.tw_guide_desc = immutableCopyOf(builder.tw_guide_desc);
        }
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<TWGuideDesc> tw_guide_desc;

        public Builder() {
        }

        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.tw_guide_desc = copyOf(dataRes.tw_guide_desc);
            }
        }

        @Override
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
