/*
 * Source-retained annotation holding the integer codes 0 to 3; it is not kept in compiled classes.
 */
package app.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Integer option codes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemOption {
    int OPTION_ZERO = 0;
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_THREE = 3;
}
