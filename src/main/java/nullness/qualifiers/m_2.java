/*
 * Nickname for o_2 with value RegEx, marking strings that hold regular expressions; the nested
 * validator a accepts a constant only if it is a String that compiles.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.meta.TypeQualifierValidator;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@o_2("RegEx")
@javax.annotation.meta.TypeQualifierNickname
public @interface m_2 {

  When when() default When.ALWAYS;

  static class a implements TypeQualifierValidator<m_2> {

    @Override
    public When forConstantValue(m_2 annotation, Object value) {
      // Null and non-String values fail instanceof and give NEVER.
      if (!(value instanceof String)) return When.NEVER;
      // verify the regex can compile
      try {
        // The compiled Pattern is discarded; only whether compiling throws matters. For example,
        // [a-z fails with PatternSyntaxException and yields NEVER.
        Pattern.compile((String) value);
      } 
      catch (PatternSyntaxException e) {
        return When.NEVER;
      }
      return When.ALWAYS;
    }
  }
}
