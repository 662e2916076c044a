/*
 * Stateless singleton; the private constructor makes INSTANCE its only instance.
 */
package profile.resources;

public final class NoOpHolder {

    public static final NoOpHolder INSTANCE = new NoOpHolder();

    private NoOpHolder() {
    }
}
