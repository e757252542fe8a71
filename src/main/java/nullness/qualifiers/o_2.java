/*
 * Type qualifier restricted to CharSequence, taking a required string value and a when element
 * defaulting to ALWAYS; m_2 applies it with RegEx.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifier(applicableTo = CharSequence.class)
public @interface o_2 {

  String value();
  
  When when() default When.ALWAYS;
}
