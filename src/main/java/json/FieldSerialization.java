/*
 * Runtime-retained annotation with serialize and deserialize flags, both defaulting to true,
 * readable through reflection.
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldSerialization {
    boolean serialize() default true;
    boolean deserialize() default true;
}
