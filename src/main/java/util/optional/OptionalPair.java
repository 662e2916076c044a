/*
 * Immutable holder with two slots, either of which may be unset. The has-methods test by identity,
 * and the with-methods return a new pair with one slot changed.
 */
package util.optional;

import marker.Absent;

// Absent.INSTANCE marks a value that is not set.
public final class OptionalPair {
    private final Object second;

    private final Object first;

    /**
     * The arguments come in the order second, then first; swapping them silently exchanges the
     * slots.
     */
    public OptionalPair(Object second, Object first) {
        this.second = second;
        this.first = first;
    }

    public OptionalPair(Object second) {
        this(second, Absent.INSTANCE);
    }

    public OptionalPair() {
        this(Absent.INSTANCE, Absent.INSTANCE);
    }

    public final boolean hasSecond() {
        // Compares by identity with the sentinel, so a null value counts as set.
        return this.second != Absent.INSTANCE;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final boolean hasFirst() {
        return this.first != Absent.INSTANCE;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final OptionalPair withFirst(Object obj) {
        return new OptionalPair(this.second, obj);
    }

    public final OptionalPair withSecond(Object obj) {
        return new OptionalPair(obj, this.first);
    }
}
