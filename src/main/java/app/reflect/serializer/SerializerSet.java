/*
 * Contract that exposes a set of serializers through a single getter.
 */
package app.reflect.serializer;

import java.util.Set;

public interface SerializerSet {
    Set getSerializers();
}
