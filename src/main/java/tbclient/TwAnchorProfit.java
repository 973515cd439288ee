/*
 * An immutable protobuf message holding one repeated field, a list of TwAnchorProfitItem entries,
 * created through its nested Builder. Lists move between message and builder only through the
 * library helpers: immutableCopyOf on build, and copyOf in the Builder's copy constructor, never
 * by plain assignment.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The anchor's profit list.
 */
public final class TwAnchorProfit extends Message {
    /**
     * One shared empty list is the default for every message built with defaults and no list.
     */
    public static final List<TwAnchorProfitItem> DEFAULT_PROFIT_LIST = Collections.emptyList();
    /**
     * REPEATED means the tag may appear many times on the wire, one TwAnchorProfitItem each time;
     * no Datatype is named because the elements are messages.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<TwAnchorProfitItem> profit_list;

    /**
     * With useDefaults true, a null profit_list takes its DEFAULT_ value. With useDefaults false, every field keeps
     * what the builder holds, null included.
     */
    private TwAnchorProfit(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.profit_list = builder.profit_list == null ? DEFAULT_PROFIT_LIST : immutableCopyOf(builder.profit_list);
            return;
        }
        this.profit_list = immutableCopyOf(builder.profit_list);
    }

    public static final class Builder extends Message.Builder<TwAnchorProfit> {
        public List<TwAnchorProfitItem> profit_list;

        public Builder() {
        }

        public Builder(TwAnchorProfit twAnchorProfit) {
            super(twAnchorProfit);
            if (twAnchorProfit != null) {
                this.profit_list = copyOf(twAnchorProfit.profit_list);
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public TwAnchorProfit build(boolean useDefaults) {
            return new TwAnchorProfit(this, useDefaults);
        }
    }
}
