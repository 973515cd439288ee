/*
 * One entry of the benefit list returned by the hot-benefit rule call, holding an image string and
 * a benefit description string. DataRes keeps these entries as a repeated field. Each entry is put
 * together with the nested Builder, whose useDefaults flag chooses between the DEFAULT_ strings
 * and null for unset fields.
 */
package protobuf.GetTWHotBenefitRule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BenefitInfo extends Message
{

  public static final String DEFAULT_IMAGE   = "";
  public static final String DEFAULT_BENEFIT = "";

  @ProtoField( tag = 1, type = Datatype.STRING )
  public final String image;                           // 图片

  @ProtoField( tag = 2, type = Datatype.STRING )
  public final String benefit;                         // 特权说明


  /**
   * With useDefaults, a null image or benefit becomes its DEFAULT_ string. Without it, null is kept so
   * an unset field stays distinguishable.
   */
  private BenefitInfo( BenefitInfo.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.image = builder.image == null ? DEFAULT_IMAGE : builder.image;
      this.benefit = builder.benefit == null ? DEFAULT_BENEFIT : builder.benefit;
    }
    else
    {
      this.image = builder.image;
      this.benefit = builder.benefit;
    }
  }

  public static final class Builder extends Message.Builder< BenefitInfo >
  {

    public String image;
    public String benefit;

    public Builder()
    {
    }

    public Builder( BenefitInfo message )
    {
      // Copying from a message takes both string references. A null message returns early with an
      // empty builder, so build(true) gives both fields their defaults and build(false) leaves
      // both null.
      super( message );
      if( message == null )
      {
        return;
      }
      this.image = message.image;
      this.benefit = message.benefit;
    }

    @Override
    public BenefitInfo build( boolean useDefaults )
    {
      return new BenefitInfo( this, useDefaults );
    }
  }
}
