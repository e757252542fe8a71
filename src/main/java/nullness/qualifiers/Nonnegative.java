/*
 * Type qualifier for numbers that are not negative; when tells how surely this holds, and the
 * nested validator a classifies one constant.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifierValidator;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifier(applicableTo = Number.class)
public @interface Nonnegative {

  When when() default When.ALWAYS;

  static class a implements TypeQualifierValidator<Nonnegative> {

    @Override
    public When forConstantValue(Nonnegative annotation, Object value) {
      // Null and non-numeric values both fail instanceof and give NEVER.
      if (!(value instanceof Number)) return When.NEVER;
      Number number = (Number) value;
      // Tests the sign in the value's own type: Double -0.5 counts as negative although intValue()
      // would truncate it to 0. Unlisted types such as Integer or Short use intValue(), and zero
      // gives ALWAYS.
      boolean isNegative = 
        value instanceof Long ? number.longValue() < 0 :
        value instanceof Double ? number.doubleValue() < 0 :
        value instanceof Float ? number.floatValue() < 0 :
        number.intValue() < 0;
      return isNegative ? When.NEVER : When.ALWAYS;
    }
  }
}
