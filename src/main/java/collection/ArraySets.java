/*
 * Static helper whose create returns a new ArraySet built with arguments 0, 1 and null.
 */
package collection;

public abstract class ArraySets {
    private static final ArraySet EMPTY = new ArraySet(0);

    public static final ArraySet create() {
        return new ArraySet(0, 1, null);
    }
}
