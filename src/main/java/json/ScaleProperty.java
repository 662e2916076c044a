/*
 * Runtime annotation carrying one required double value, read through reflection.
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScaleProperty {
    double value();
}
