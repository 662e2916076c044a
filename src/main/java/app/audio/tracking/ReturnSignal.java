/*
 * Singleton RuntimeException: the private constructor makes INSTANCE, built in the static block,
 * the only instance, and CODE is 8.
 */
package app.audio.tracking;

public final class ReturnSignal extends RuntimeException {

    public static final ReturnSignal INSTANCE;

    public static final int CODE;

    private ReturnSignal() {
    }

    static {
        INSTANCE = new ReturnSignal();
        CODE = 8;
    }

}
