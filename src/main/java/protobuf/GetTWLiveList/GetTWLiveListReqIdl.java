package protobuf.GetTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope carrying DataReq at tag 1.
 */
public final class GetTWLiveListReqIdl extends Message {

  @ProtoField(tag = 1)
  public final DataReq data;

  /**
   * Both branches are the same. data has no default, so it stays null when unset, whatever useDefaults
   * is.
   */
  private GetTWLiveListReqIdl(GetTWLiveListReqIdl.Builder builder,
      boolean useDefaults) {
    super(builder);
    if (useDefaults) {
      this.data = builder.data;
    } else {
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder<GetTWLiveListReqIdl> {

    public DataReq data;

    public Builder() {

    }

    public Builder(GetTWLiveListReqIdl idl) {
      super(idl);
      if (idl != null) {
        this.data = idl.data;
      }
    }

    @Override
    public GetTWLiveListReqIdl build(boolean useDefaults) {
      return new GetTWLiveListReqIdl(this, useDefaults);
    }
  }
}
