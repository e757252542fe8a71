/*
 * Runtime-retained field annotation holding one optional string value, readable through reflection
 * alongside the field.
 */
package h.c.z0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.FIELD
})
public @interface d_2 {

  String value() default "";

}
