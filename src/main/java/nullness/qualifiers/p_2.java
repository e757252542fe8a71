/*
 * Nickname applying q_2 with when MAYBE, the weaker counterpart of d_2, which uses ALWAYS.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@q_2(when = When.MAYBE)
@javax.annotation.meta.TypeQualifierNickname
public @interface p_2 {

}
