/*
 * Stateless singleton reachable only through INSTANCE, since its constructor is private.
 */
package collection;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
