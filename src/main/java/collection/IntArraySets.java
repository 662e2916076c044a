/*
 * empty returns one shared zero-length int array, and create makes a new IntArraySet with
 * arguments 0, 1 and null.
 */
package collection;

public abstract class IntArraySets {
    private static final IntArraySet EMPTY_SET = new IntArraySet(0);
    private static final int[] EMPTY = new int[0];

    public static final int[] empty() {
        return EMPTY;
    }

    public static final IntArraySet create() {
        return new IntArraySet(0, 1, null);
    }
}
