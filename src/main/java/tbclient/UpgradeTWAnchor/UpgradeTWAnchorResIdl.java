/*
 * Outer response message for the upgrade call: a tbclient.Error at tag 1 and the DataRes at tag 2.
 * Neither field gets a default, so either may be null.
 */
package tbclient.UpgradeTWAnchor;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response envelope with error at tag 1 and data at tag 2.
 */
public final class UpgradeTWAnchorResIdl extends Message {
    /**
     * Written fully qualified because a bare Error in this package would resolve to
     * java.lang.Error, which every Java file imports implicitly.
     */
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private UpgradeTWAnchorResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<UpgradeTWAnchorResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(UpgradeTWAnchorResIdl upgradeTWAnchorResIdl) {
            super(upgradeTWAnchorResIdl);
            if (upgradeTWAnchorResIdl != null) {
                this.error = upgradeTWAnchorResIdl.error;
                this.data = upgradeTWAnchorResIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UpgradeTWAnchorResIdl build(boolean useDefaults) {
            return new UpgradeTWAnchorResIdl(this, useDefaults);
        }
    }
}
