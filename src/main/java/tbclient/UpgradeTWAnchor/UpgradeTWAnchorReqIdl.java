/*
 * Outer request message for the upgrade call, holding one DataReq at tag 1. Build the DataReq
 * first, set it on this builder, then build the envelope.
 */
package tbclient.UpgradeTWAnchor;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope carrying a single DataReq under tag 1.
 */
public final class UpgradeTWAnchorReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private UpgradeTWAnchorReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        // The DataReq is stored by reference. If data was never set it stays null, whatever
        // useDefaults is.
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<UpgradeTWAnchorReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(UpgradeTWAnchorReqIdl upgradeTWAnchorReqIdl) {
            super(upgradeTWAnchorReqIdl);
            if (upgradeTWAnchorReqIdl != null) {
                this.data = upgradeTWAnchorReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UpgradeTWAnchorReqIdl build(boolean useDefaults) {
            return new UpgradeTWAnchorReqIdl(this, useDefaults);
        }
    }
}
