/*
 * Runtime annotation holding a required name and optional alternate names, empty by default.
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
    String value();
    String[] alternate() default {};
}
