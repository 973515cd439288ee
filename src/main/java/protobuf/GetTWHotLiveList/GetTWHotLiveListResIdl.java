/*
 * Response envelope for the hot live list call, holding a protobuf.Error at tag 1 and a DataRes
 * payload at tag 2. The nested Builder takes both references, either from an existing response or
 * starting empty. build hands them over unchanged.
 */
package protobuf.GetTWHotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWHotLiveListResIdl extends Message
{

  @ProtoField( tag = 1 )
  public final protobuf.Error error;                    // 错误信息

  @ProtoField( tag = 2 )
  public final DataRes data;                            // 业务数据


  /**
   * useDefaults changes nothing here; error and data are assigned as given and either may be null.
   */
  private GetTWHotLiveListResIdl( GetTWHotLiveListResIdl.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.error = builder.error;
      this.data = builder.data;
    }
    else
    {
      this.error = builder.error;
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder< GetTWHotLiveListResIdl >
  {

    public protobuf.Error error;
    public DataRes data;

    public Builder()
    {
    }

    public Builder( GetTWHotLiveListResIdl message )
    {
      // super(message) runs before the null check. With a null message both fields stay null, so
      // the built response carries neither an error nor data.
      super( message );
      if( message == null )
      {
        return;
      }
      this.error = message.error;
      this.data = message.data;
    }

    @Override
    public GetTWHotLiveListResIdl build( boolean useDefaults )
    {
      return new GetTWHotLiveListResIdl( this, useDefaults );
    }
  }
}
