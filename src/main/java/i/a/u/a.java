/*
 * Field and method annotation with a required string, recorded in class files but not visible
 * through reflection.
 */
package i.a.u;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
  ElementType.FIELD, 
  ElementType.METHOD
})
public @interface a {

  String value();
}
