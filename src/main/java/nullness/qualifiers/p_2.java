package nullness.qualifiers;

import i.a.v.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@q_2(when = When.MAYBE)
@i.a.v.e_2
public @interface p_2 {

}
