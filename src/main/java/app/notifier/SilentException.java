/*
 * Stateless runtime exception kept as one shared instance instead of being built for each throw.
 */
package app.notifier;

public final class SilentException extends RuntimeException {

    public static final SilentException INSTANCE = new SilentException();

    private SilentException() {
    }
}
