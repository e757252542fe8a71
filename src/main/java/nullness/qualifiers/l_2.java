package nullness.qualifiers;

import i.a.v.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@i.a.v.c_2
public @interface l_2 {
  
  /**
   * When left out, when defaults to ALWAYS.
   */
  When when() default When.ALWAYS;
}
