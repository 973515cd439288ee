/*
 * Holds a response with a repeated list of ZhiBoInfoTW items under tag 1 and a has_more integer
 * under tag 2. The Builder collects both, and build(useDefaults) produces the message.
 * Builder(DataRes) fills a builder from an existing response, passing its list through copyOf
 * instead of assigning the message's list field directly.
 */
package tbclient.GetFrsTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.ZhiBoInfoTW;

public final class DataRes extends Message {
    public static final Integer DEFAULT_HAS_MORE = 0;
    /**
     * Every instance built with useDefaults true from a null list shares this list.
     * Collections.emptyList returns an immutable list, so it must not be mutated.
     */
    public static final List<ZhiBoInfoTW> DEFAULT_TWZHIBO_INFO = Collections.emptyList();
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer has_more;
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<ZhiBoInfoTW> twzhibo_info;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // A null list becomes the shared empty DEFAULT_TWZHIBO_INFO, and a non-null list goes
            // through immutableCopyOf. The useDefaults false branch passes the builder list to
            // immutableCopyOf as is, null included.
            this.twzhibo_info = builder.twzhibo_info == null ? DEFAULT_TWZHIBO_INFO : immutableCopyOf(builder.twzhibo_info);
            this.has_more = builder.has_more == null ? DEFAULT_HAS_MORE : builder.has_more;
            return;
        }
        this.twzhibo_info = immutableCopyOf(builder.twzhibo_info);
        this.has_more = builder.has_more;
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer has_more;
        public List<ZhiBoInfoTW> twzhibo_info;

        public Builder() {
        }

        /**
         * A null response copies nothing, leaving both builder fields null.
         */
        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.twzhibo_info = DataRes.copyOf(dataRes.twzhibo_info);
                this.has_more = dataRes.has_more;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
