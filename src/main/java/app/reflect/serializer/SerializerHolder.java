/*
 * Wraps one KSerializer in a public final field, set once at construction.
 */
package app.reflect.serializer;

import kotlinx.serialization.KSerializer;

final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer serializer) {
        this.serializer = serializer;
    }
}
