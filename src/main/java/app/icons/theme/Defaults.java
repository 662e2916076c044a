/*
 * Holds a zero STABILITY constant and a single instance behind a private constructor.
 */
package app.icons.theme;

public final class Defaults {
    public static final int STABILITY = 0;
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
