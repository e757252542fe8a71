/*
 * Groups four int constants, 0 to 3, inside a source-retained annotation type.
 */
package app.util2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChoiceMode {
    int optionZero = 0;
    int optionOne = 1;
    int optionTwo = 2;
    int optionThree = 3;
}
