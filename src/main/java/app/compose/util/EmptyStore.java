/*
 * Hands out one shared zero-size ImmutableLongMap; put on it returns new maps.
 */
package app.compose.util;

public abstract class EmptyStore {
    private static final ImmutableLongMap EMPTY = new ImmutableLongMap(0, new long[0], new Object[0]);

    public static final ImmutableLongMap getEmpty() {
        return EMPTY;
    }
}
