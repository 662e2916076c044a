/*
 * create returns a new LongArraySet built with arguments 0, 1 and null.
 */
package collection;

public abstract class LongArraySets {
    private static final LongArraySet EMPTY = new LongArraySet(0);

    public static final LongArraySet create() {
        return new LongArraySet(0, 1, null);
    }
}
