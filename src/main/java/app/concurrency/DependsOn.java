/*
 * Annotation carrying an array of classes, kept for reflection at runtime.
 */
package app.concurrency;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn {

    Class<?>[] value();

}
