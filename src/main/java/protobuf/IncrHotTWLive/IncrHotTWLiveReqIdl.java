/*
 * Wraps an IncrHotTWLive DataReq as the single tag 1 field of a request. build(useDefaults) stores
 * the Builder's data reference as it is in either branch, so an unset data stays null.
 * Builder(idl) takes data from an existing message when idl is not null.
 */
package protobuf.IncrHotTWLive;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IncrHotTWLiveReqIdl extends Message {

  @ProtoField(tag = 1)
  public final DataReq data;

  private IncrHotTWLiveReqIdl(IncrHotTWLiveReqIdl.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {
      this.data = builder.data;
    } else {
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder<IncrHotTWLiveReqIdl> {

    public DataReq data;

    public Builder() {

    }

    public Builder(IncrHotTWLiveReqIdl idl) {
      super(idl);
      if (idl != null) {
        this.data = idl.data;
      }
    }

    @Override
    public IncrHotTWLiveReqIdl build(boolean useDefaults) {
      return new IncrHotTWLiveReqIdl(this, useDefaults);
    }
  }
}
