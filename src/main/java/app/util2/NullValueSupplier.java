/*
 * Stateless singleton String ValueSupplier whose get() returns null on every call.
 */
package app.util2;

public final class NullValueSupplier implements ValueSupplier<String> {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier();

    private NullValueSupplier() {
    }

    @Override
    public String get() {
        return null;
    }
}
