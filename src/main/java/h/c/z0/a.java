/*
 * Source-retained marker for types, constructors and methods; it never reaches class files or
 * reflection.
 */
package h.c.z0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({
  ElementType.TYPE,
  ElementType.CONSTRUCTOR, ElementType.METHOD
})
public @interface a {}
