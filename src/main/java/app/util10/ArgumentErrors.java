package app.util10;

public abstract class ArgumentErrors {
    /**
     * Always throws IllegalArgumentException. The Void return lets callers use it as an
     * expression.
     */
    public static final Void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    // Default-argument bridge: bit 0 of the mask means the message was omitted.
    public static Void failDefault(String message, int mask, Object marker) {
        return fail((mask & 1) != 0 ? null : message);
    }
}
