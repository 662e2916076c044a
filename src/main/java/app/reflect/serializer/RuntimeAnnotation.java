/*
 * Annotation without members, retained at runtime so that reflection can see it.
 */
package app.reflect.serializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeAnnotation {
}
