/*
 * empty returns the same shared zero-length long array each time it is called.
 */
package collection;

public abstract class LongSets {
    private static final LongSet EMPTY_SET = new LongSet(0);
    private static final long[] EMPTY = new long[0];

    public static final long[] empty() {
        return EMPTY;
    }
}
