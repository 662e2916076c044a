package util;

/**
 * A class providing methods that throw an exception if they are false.
 */
public final class Ensure {
    /**
     * Only static checks here, so no instances.
     */
    private Ensure() {}

    /**
     * Throws an {@link IllegalArgumentException} with the specified message if the
     * predicate is false.
     */
    public static void check(boolean predicate, String message) {
        if (!predicate) {
            throw new IllegalArgumentException(message);
        }
    }
}
