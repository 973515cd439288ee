/*
 * Response payload for the hot-benefit rule call, holding a repeated BenefitInfo list at tag 1 and
 * a repeated list of rule strings at tag 2. The wrapper response carries it as data next to its
 * error field. Lists pass through copyOf when a Builder is made from a message, and through
 * immutableCopyOf when the message is built.
 */
package protobuf.GetTWHotBenefitRule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DataRes extends Message
{

  /**
   * These come from Collections.emptyList, which is immutable. Every message built with defaults
   * from a null list points at the same instance, and nothing can be added to it.
   */
  public static final List< BenefitInfo > DEFAULT_BENEFITINFO = Collections.emptyList();
  public static final List< String >      DEFAULT_RULES       = Collections.emptyList();

  @ProtoField( label = Label.REPEATED, tag = 1 )
  public final List< BenefitInfo >        benefitInfo;         // 特权列表

  @ProtoField( label = Label.REPEATED, tag = 2, type = Datatype.STRING )
  public final List< String >             rules;               // 规则


  /**
   * Both lists pass through immutableCopyOf. With useDefaults, a null builder list is replaced by the
   * empty default instead.
   */
  private DataRes( DataRes.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.benefitInfo = builder.benefitInfo == null ? DEFAULT_BENEFITINFO : immutableCopyOf( builder.benefitInfo );
      this.rules = builder.rules == null ? DEFAULT_RULES : immutableCopyOf( builder.rules );
    }
    else
    {
      this.benefitInfo = immutableCopyOf( builder.benefitInfo );
      this.rules = immutableCopyOf( builder.rules );
    }
  }

  public static final class Builder extends Message.Builder< DataRes >
  {

    public List< BenefitInfo > benefitInfo;
    public List< String >      rules;

    public Builder()
    {
    }

    public Builder( DataRes message )
    {
      // Lists go through copyOf rather than being assigned directly, so the builder works on
      // whatever copyOf returns instead of the message's own list field.
      super( message );
      if( message == null )
      {
        return;
      }
      this.benefitInfo = copyOf( message.benefitInfo );
      this.rules = copyOf( message.rules );
    }

    @Override
    public DataRes build( boolean useDefaults )
    {
      return new DataRes( this, useDefaults );
    }
  }
}
