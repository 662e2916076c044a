/*
 * Holds a single private Object instance and returns that same instance on every call.
 */
package app.reflect.serializer;

public abstract class NullSentinel {
    private static final Object NULL_MARKER = new Object();

    public static final Object getSentinel() {
        return NULL_MARKER;
    }
}
