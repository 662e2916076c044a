/*
 * empty hands out one shared zero-length long array on every call.
 */
package collection;

public abstract class LongArrays {
    private static final long[] EMPTY = new long[0];

    public static final long[] empty() {
        return EMPTY;
    }
}
