/*
 * A stateless singleton; the private constructor allows only INSTANCE.
 */
package app.colors;

public final class DsSentinel {
    public static final DsSentinel INSTANCE = new DsSentinel();

    private DsSentinel() {
    }
}
