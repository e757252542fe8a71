/*
 * A source-only annotation carrying four int option constants, numbered from zero.
 */
package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OptionFlags {
    int optionFirst = 0;
    int optionSecond = 1;
    int optionThird = 2;
    int optionFourth = 3;
}
