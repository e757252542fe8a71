/*
 * Nickname that applies q_2 with when set to ALWAYS; it has no members of its own.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@q_2(when = When.ALWAYS)
@javax.annotation.meta.TypeQualifierNickname
public @interface d_2 {

}
