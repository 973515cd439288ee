// Stand-in for the wire protobuf runtime: the field annotation that gives each message field its tag.
package com.squareup.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message field for the codec. MESSAGE (the default type) means the field holds a nested
 * message whose class is taken from the Java field type, or from the list element type when
 * REPEATED.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoField {
    /**
     * Wire's own annotation also has an enumType element, which is absent here.
     */
    int tag();

    Message.Datatype type() default Message.Datatype.MESSAGE;

    Message.Label label() default Message.Label.OPTIONAL;
}
