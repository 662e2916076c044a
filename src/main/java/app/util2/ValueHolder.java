/*
 * Read-only contract that exposes one value of type T through getValue.
 */
package app.util2;

public interface ValueHolder<T> {
    T getValue();
}
