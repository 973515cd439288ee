/*
 * Holds a result with a describe string under tag 1, an unsigned 32-bit in_list under tag 2 and a
 * repeated TwAnchorPKItem list under tag 3. The Builder collects the three fields, and
 * build(useDefaults) produces the message. Builder(DataRes) fills a builder from a built response,
 * passing the list through copyOf.
 */
package tbclient.GetPKResultList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.TwAnchorPKItem;

public final class DataRes extends Message {
    public static final String DEFAULT_DESCRIBE = "";
    public static final Integer DEFAULT_IN_LIST = 0;
    /**
     * Every pk_list that is null under useDefaults true gets this same list. Collections.emptyList
     * returns an immutable list, so callers must not add to it.
     */
    public static final List<TwAnchorPKItem> DEFAULT_PK_LIST = Collections.emptyList();
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String describe;
    /**
     * UINT32 held in an Integer, so a value above 2147483647 reads back as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer in_list;
    @ProtoField(label = Message.Label.REPEATED, tag = 3)
    public final List<TwAnchorPKItem> pk_list;

    /**
     * With useDefaults true, a null describe becomes the empty string, in_list becomes 0 and pk_list becomes
     * the shared empty DEFAULT_PK_LIST. With useDefaults false, the scalars stay null and pk_list goes to
     * immutableCopyOf even when null.
     */
    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.describe = builder.describe == null ? "" : builder.describe;
            this.in_list = builder.in_list == null ? DEFAULT_IN_LIST : builder.in_list;
            this.pk_list = builder.pk_list == null ? DEFAULT_PK_LIST : immutableCopyOf(builder.pk_list);
            return;
        }
        this.describe = builder.describe;
        this.in_list = builder.in_list;
        this.pk_list = immutableCopyOf(builder.pk_list);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public String describe;
        public Integer in_list;
        public List<TwAnchorPKItem> pk_list;

        public Builder() {
        }

        /**
         * A null response gives a builder with all three fields null, which build(true) turns into
         * "", 0 and the empty list.
         */
        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.describe = dataRes.describe;
                this.in_list = dataRes.in_list;
                this.pk_list = DataRes.copyOf(dataRes.pk_list);
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
