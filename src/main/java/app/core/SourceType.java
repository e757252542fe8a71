/*
 * Source-only int constants 0 to 3, with no effect at runtime.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {
    int CONST_0 = 0;
    int CONST_1 = 1;
    int CONST_2 = 2;
    int CONST_3 = 3;
}
