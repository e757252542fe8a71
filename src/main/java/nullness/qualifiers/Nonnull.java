/*
 * Type qualifier for values that are not null, with when defaulting to ALWAYS; nested validator a
 * checks one constant.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifierValidator;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifier
public @interface Nonnull {
  
  When when() default When.ALWAYS;
  
  static class a implements TypeQualifierValidator<Nonnull> {

    @Override
    public When forConstantValue(Nonnull annotation, Object value) {
      // Only null yields NEVER; every other value, whatever its type, is ALWAYS.
      if (value == null) return When.NEVER;
      return When.ALWAYS;
    }
  }
}
