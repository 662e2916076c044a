/*
 * Final class with a private constructor, so no code outside it can create instances.
 */
package app.reflect.serializer;

public final class SerializationConstructorMarker {
    private SerializationConstructorMarker() {
    }
}
