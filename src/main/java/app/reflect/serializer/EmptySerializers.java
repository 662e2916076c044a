/*
 * One shared zero-length serializer array that callers can reuse instead of allocating.
 */
package app.reflect.serializer;

import kotlinx.serialization.KSerializer;

public abstract class EmptySerializers {
    public static final KSerializer[] EMPTY = new KSerializer[0];
}
