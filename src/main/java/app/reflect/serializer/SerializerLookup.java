/*
 * Contract for resolving a KSerializer from a Kotlin class reference.
 */
package app.reflect.serializer;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerLookup {
    KSerializer serializerFor(KClass kClass);
}
