/*
 * Contract for producing a serializer object from a Kotlin class and a list.
 */
package app.reflect.serializer;

import java.util.List;

import kotlin.reflect.KClass;

public interface SerializerProvider {
    Object getSerializer(KClass kClass, List list);
}
