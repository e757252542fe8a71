/*
 * Nickname for Nonnegative with when MAYBE, for numbers that might be negative.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnegative(when = When.MAYBE)
@javax.annotation.meta.TypeQualifierNickname
public @interface b_2 {

}
