/*
 * Nickname for Nonnull with when MAYBE: marked values may be null, so users should check.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnull(when = When.MAYBE)
@javax.annotation.meta.TypeQualifierNickname
public @interface a {

}
