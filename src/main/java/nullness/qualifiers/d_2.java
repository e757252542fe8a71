package nullness.qualifiers;

import i.a.v.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps the q_2(when = ALWAYS) meta-annotation below readable through
 * reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@q_2(when = When.ALWAYS)
@i.a.v.e_2
public @interface d_2 {

}
