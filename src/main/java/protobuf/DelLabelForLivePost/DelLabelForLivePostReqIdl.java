/*
 * Outer request envelope for label deletion, wrapping a DataReq in field tag 1. The nested Builder
 * holds the DataReq to send. build wraps it without filling in a default, so a missing payload
 * stays null.
 */
package protobuf.DelLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelLabelForLivePostReqIdl extends Message
{

  @ProtoField( tag = 1 )
  public final DataReq data;                          // 业务数据


  /**
   * Both branches assign data unchanged, so useDefaults has no effect here and data is never defaulted.
   */
  private DelLabelForLivePostReqIdl( DelLabelForLivePostReqIdl.Builder builder, boolean useDefaults )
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

  public static final class Builder extends Message.Builder< DelLabelForLivePostReqIdl >
  {

    public DataReq data;

    public Builder()
    {
    }

    public Builder( DelLabelForLivePostReqIdl message )
    {
      // Copying from an existing envelope shares the same DataReq instance, whose fields are
      // final. To send a changed payload, build a new DataReq and set it here.
      super( message );
      if( message == null )
      {
        return;
      }
      this.data = message.data;
    }

    @Override
    public DelLabelForLivePostReqIdl build( boolean useDefaults )
    {
      return new DelLabelForLivePostReqIdl( this, useDefaults );
    }
  }
}
