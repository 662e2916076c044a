package app.util;

/**
 * Argument checks that name the argument in their message.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
