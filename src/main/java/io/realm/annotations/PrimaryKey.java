/*
 * A marker annotation with no members, allowed only on fields and kept at run time so reflection
 * can find it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({
  ElementType.FIELD
})
public @interface PrimaryKey {

}
