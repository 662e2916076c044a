/*
 * Generic single-method supplier that returns a T from each get() call.
 */
package app.util2;

public interface ValueSupplier<T> {
    T get();
}
