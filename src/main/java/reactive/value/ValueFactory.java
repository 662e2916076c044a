/*
 * Wraps the given value in a new ValueSubject and exposes it as ValueHolder.
 */
package reactive.value;

public abstract class ValueFactory {

    public static final ValueHolder of(Object value) {
        return new ValueSubject(value);
    }

}
