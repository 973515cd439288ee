/*
 * Holds the response payload for the anchor-info call: one TwZhiBoUser record and a repeated list
 * of TwAnchorProfitItem entries. The Builder collects both, and build(useDefaults) runs the
 * private constructor, which passes the list through immutableCopyOf. With the flag set, a null
 * list is replaced by the shared empty default instead. The user record is assigned as is in both
 * branches.
 */
package tbclient.GetTWAnchorInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.TwAnchorProfitItem;
import tbclient.TwZhiBoUser;

public final class DataRes extends Message {
    public static final List<TwAnchorProfitItem> DEFAULT_PROFIT_LIST = Collections.emptyList();

    @ProtoField(tag = 1)
    public final TwZhiBoUser tw_anchor_info;
    /**
     * A repeated field: each list element is written as its own occurrence of tag 2 rather than as
     * one packed value.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<TwAnchorProfitItem> profit_list;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.tw_anchor_info = builder.tw_anchor_info;
            // Only this branch checks for null; when useDefaults is false, a null list is handed
            // straight to immutableCopyOf.
            if (builder.profit_list == null) {
                this.profit_list = DEFAULT_PROFIT_LIST;
            } else {
                this.profit_list = immutableCopyOf(builder.profit_list);
            }
        } else {
            this.tw_anchor_info = builder.tw_anchor_info;
            this.profit_list = immutableCopyOf(builder.profit_list);
        }
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public TwZhiBoUser tw_anchor_info;
        public List<TwAnchorProfitItem> profit_list;

        public Builder() {
        }

        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.tw_anchor_info = dataRes.tw_anchor_info;
                this.profit_list = copyOf(dataRes.profit_list);
            }
        }

        @Override
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
