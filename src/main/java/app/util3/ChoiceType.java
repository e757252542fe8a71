/*
 * Source-only annotation whose interface constants name the integers 0 through 3.
 */
package app.util3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChoiceType {
    int optionZero = 0;
    int optionOne = 1;
    int optionTwo = 2;
    int optionThree = 3;
}
