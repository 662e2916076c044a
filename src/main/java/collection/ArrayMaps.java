/*
 * Static helpers for ArrayMap: create uses the three-argument constructor, and of builds one with
 * ArrayMap(2) and adds first, then second.
 */
package collection;

public abstract class ArrayMaps {
    private static final ArrayMap EMPTY = new ArrayMap(0);

    public static final ArrayMap create() {
        return new ArrayMap(0, 1, null);
    }

    public static final ArrayMap of(Object first, Object second) {
        ArrayMap arrayMap = new ArrayMap(2);
        arrayMap.add(first);
        arrayMap.add(second);
        return arrayMap;
    }
}
