package utils;

/** The same helpers as {@link util.HashUtils}, under the name this package's callers import. */
public final class HashUtils extends util.HashUtils {
    private HashUtils() {
    }
}
