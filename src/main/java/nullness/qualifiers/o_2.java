package nullness.qualifiers;

import i.a.v.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@i.a.v.c_2(applicableTo = CharSequence.class)
public @interface o_2 {

  /**
   * This member has no default, so every use must supply a value.
   */
  String value();
  
  /**
   * When left out, when defaults to ALWAYS.
   */
  When when() default When.ALWAYS;
}
