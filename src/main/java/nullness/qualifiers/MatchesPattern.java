/*
 * Type qualifier for strings that match a regular expression, given by value with optional Pattern
 * flags; the nested validator a checks one constant against it.
 */
package nullness.qualifiers;

import javax.annotation.meta.When;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.meta.TypeQualifierValidator;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifier(applicableTo = String.class)
public @interface MatchesPattern {

  /**
   * m_2 marks this value itself as a regular expression.
   */
  @m_2 public String value();

  int flags() default 0;

  static class a implements TypeQualifierValidator<MatchesPattern> {
    @Override
    public When forConstantValue(MatchesPattern annotation, Object valueObject) {
      Pattern pattern = Pattern.compile(annotation.value(), annotation.flags());
      // valueObject must be a String; another type fails the cast.
      Matcher matcher = pattern.matcher((String) valueObject);
      // matches() needs the whole string to match: pattern a+ accepts aaa but not aab.
      if (matcher.matches()) return When.ALWAYS;
      return When.NEVER;
    }
  }
}
