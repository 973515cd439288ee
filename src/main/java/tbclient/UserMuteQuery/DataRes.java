/*
 * Response body of the mute-list query: a repeated list of MuteUser entries at tag 1 and a Page
 * message at tag 2, reached through UserMuteQueryResIdl.data. In the test, Page.has_more 1 makes
 * the screen fetch the next page on scroll, and 0 leads to the no-more footer.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import tbclient.Page;

/**
 * One page of muted users with its paging information.
 */
public final class DataRes extends Message {
    public static final List<MuteUser> DEFAULT_MUTE_USER = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<MuteUser> mute_user;
    @ProtoField(tag = 2)
    public final Page page;

    /**
     * With useDefaults true, a null mute_user takes its DEFAULT_ value; page is a message and stays null.
     * With useDefaults false, every field keeps what the builder holds, null included.
     */
    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // The list passes through immutableCopyOf here and in the no-defaults branch. page is
            // kept as the same reference and may be null.
            this.mute_user = builder.mute_user == null ? DEFAULT_MUTE_USER : immutableCopyOf(builder.mute_user);
            this.page = builder.page;
            return;
        }
        this.mute_user = immutableCopyOf(builder.mute_user);
        this.page = builder.page;
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<MuteUser> mute_user;
        public Page page;

        public Builder() {
        }

        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                // The list goes through copyOf, while page is shared as is.
                this.mute_user = copyOf(dataRes.mute_user);
                this.page = dataRes.page;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
