/*
 * Runtime-retained, documented annotation with no members and no declared target restriction.
 */
package i.a.v;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface a {

}
