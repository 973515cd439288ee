/*
 * Response envelope for label deletion whose only field is a protobuf.Error at tag 1, so the error
 * field is the whole result. The nested Builder copies the error reference in, and build passes it
 * through unchanged.
 */
package protobuf.DelLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelLabelForLivePostResIdl extends Message
{

  @ProtoField( tag = 1 )
  public final protobuf.Error error;


  /**
   * useDefaults makes no difference here: error is passed through with no default and may be null.
   */
  private DelLabelForLivePostResIdl( DelLabelForLivePostResIdl.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.error = builder.error;
    }
    else
    {
      this.error = builder.error;
    }
  }

  public static final class Builder extends Message.Builder< DelLabelForLivePostResIdl >
  {

    public protobuf.Error error;

    public Builder()
    {
    }

    public Builder( DelLabelForLivePostResIdl message )
    {
      // With a null message the method returns before copying, leaving error null. build then
      // produces a response with no error set.
      super( message );
      if( message == null )
      {
        return;
      }
      this.error = message.error;
    }

    @Override
    public DelLabelForLivePostResIdl build( boolean useDefaults )
    {
      return new DelLabelForLivePostResIdl( this, useDefaults );
    }
  }
}
