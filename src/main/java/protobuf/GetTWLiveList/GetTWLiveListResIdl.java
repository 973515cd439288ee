/*
 * Wraps a list response as two optional sub-messages, an Error at tag 1 and a DataRes at tag 2.
 * build(useDefaults) copies the Builder's public fields straight into the final fields.
 * Builder(GetTWLiveListResIdl) takes both references from an existing message, or leaves them null
 * when given null.
 */
package protobuf.GetTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWLiveListResIdl extends Message {

  @ProtoField(tag = 1)
  public final protobuf.Error error;

  @ProtoField(tag = 2)
  public final DataRes data;

  /**
   * Neither field gets a default, so useDefaults changes nothing and either field may be null when
   * read.
   */
  private GetTWLiveListResIdl(GetTWLiveListResIdl.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {
      this.error = builder.error;
      this.data = builder.data;
    } else {
      this.error = builder.error;
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder<GetTWLiveListResIdl> {

    public protobuf.Error error;

    public DataRes data;

    public Builder() {

    }

    public Builder(GetTWLiveListResIdl idl) {
      super(idl);
      if (idl != null) {
        this.error = idl.error;
        this.data = idl.data;
      }
    }

    @Override
    public GetTWLiveListResIdl build(boolean useDefaults) {
      return new GetTWLiveListResIdl(this, useDefaults);
    }
  }
}
