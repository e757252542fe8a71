package nullness.qualifiers;

import i.a.v.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps the Nonnegative(when = MAYBE) meta-annotation below readable through
 * reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnegative(when = When.MAYBE)
@i.a.v.e_2
public @interface b_2 {

}
