/*
 * Nickname for Nonnegative with when UNKNOWN, so whether the marked number can be negative is left
 * open.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnegative(when = When.UNKNOWN)
@javax.annotation.meta.TypeQualifierNickname
public @interface n_2 {

}
