/*
 * Singleton RuntimeException: the private constructor makes INSTANCE, built in the static block,
 * the only instance, and CODE is 8.
 */
package app.audio.tracking;

public final class BreakSignal extends RuntimeException {

    public static final BreakSignal INSTANCE;

    public static final int CODE;

    private BreakSignal() {
    }

    static {
        INSTANCE = new BreakSignal();
        CODE = 8;
    }

}
