/*
 * Type qualifier with one when element, defaulting to ALWAYS; d_2 and p_2 are nicknames for it.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifier
public @interface q_2 {

  When when() default When.ALWAYS;
}
