/*
 * Singleton whose static noop method does nothing.
 */
package app.util8;

public final class NoOp {
    public static final NoOp INSTANCE = new NoOp();

    private NoOp() {
    }

    public static final void noop() {
        // ignore
    }

}
