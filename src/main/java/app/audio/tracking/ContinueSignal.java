/*
 * Singleton RuntimeException: the private constructor makes INSTANCE, built in the static block,
 * the only instance, and CODE is 8.
 */
package app.audio.tracking;

public final class ContinueSignal extends RuntimeException {

    public static final ContinueSignal INSTANCE;

    public static final int CODE;

    private ContinueSignal() {
    }

    static {
        INSTANCE = new ContinueSignal();
        CODE = 8;
    }

}
