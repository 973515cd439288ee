/*
 * Outer request envelope for the hot live list call, wrapping a DataReq at tag 1. The nested
 * Builder takes the payload, and build passes it through regardless of the useDefaults flag, so an
 * unset data stays null in the built request.
 */
package protobuf.GetTWHotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWHotLiveListReqIdl extends Message
{

  @ProtoField( tag = 1 )
  public final DataReq data;                           // 业务数据


  private GetTWHotLiveListReqIdl( GetTWHotLiveListReqIdl.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.data = builder.data;
    }
    else
    {
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder< GetTWHotLiveListReqIdl >
  {

    public DataReq data;

    public Builder()
    {
    }

    public Builder( GetTWHotLiveListReqIdl message )
    {
      super( message );
      if( message == null )
      {
        return;
      }
      this.data = message.data;
    }

    @Override
    public GetTWHotLiveListReqIdl build( boolean useDefaults )
    {
      return new GetTWHotLiveListReqIdl( this, useDefaults );
    }
  }
}
