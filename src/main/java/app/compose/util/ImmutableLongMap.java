/*
 * Sorted map from long keys to values, stored as parallel keys and values arrays with an explicit
 * size. get and replaceIfPresent find entries through the binary search in indexOf, so keys must
 * stay ascending. put only reads the receiver and returns a fresh map, while replaceIfPresent
 * overwrites a slot in place.
 */
package app.compose.util;

public final class ImmutableLongMap {
    private final long[] keys;
    private final int size;
    private final Object[] values;

    public ImmutableLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; returns a negative value when the key is absent.
    private final int indexOf(long key) {
        int high = this.size - 1;
        // An empty map misses at once without reading the arrays, which may be zero-length as in
        // EmptyStore.
        if (high == -1) {
            return -1;
        }
        int low = 0;
        // With exactly one entry the key is compared directly; callers test only whether a miss is
        // negative.
        if (high != 0) {
            while (low <= high) {
                int mid = (low + high) >>> 1;
                // Example: keys [2, 5, 9] and key 6 give mid 1 (5 < 6, so low becomes 2), then mid
                // 2 (9 > 6, so high becomes 1), and the loop ends.
                long cmp = keys[mid] - key;
                if (cmp < 0) {
                    low = mid + 1;
                } else {
                    if (cmp <= 0) {
                        return mid;
                    }
                    high = mid - 1;
                }
            }
            // In that example the miss returns -(2 + 1) = -3.
            return -(low + 1);
        } else if (keys[0] == key) {
            return 0;
        } else {
            return keys[0] > key ? -2 : -1;
        }
    }

    public final Object get(long key) {
        int indexOf = indexOf(key);
        if (indexOf >= 0) {
            return values[indexOf];
        }
        return null;
    }

    // Builds a new map with the entry inserted in key order, dropping entries whose value is null.
    public final ImmutableLongMap put(long key, Object value) {
        int oldSize = this.size;
        Object[] values = this.values;
        int index = 0;
        int count = 0;
        // Scans the whole values array, not just size entries; the new arrays hold the non-null
        // values plus the one new entry.
        for (Object existing : values) {
            if (existing != null) {
                count++;
            }
        }
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int source;
            // Copies non-null entries whose keys are not above the new key and writes the new
            // entry at the first larger key. Example: put 3 into keys [2, 5] copies 2, then writes
            // 3 at index 1.
            for (source = 0; index < newSize && source < oldSize; source++) {
                long currentKey = this.keys[source];
                Object currentValue = this.values[source];
                if (currentKey > key) {
                    newKeys[index] = key;
                    newValues[index] = value;
                    index++;
                    // Breaking before source++ leaves source on the larger key, so the loop below
                    // copies it; in the example 5 lands at index 2.
                    break;
                } else if (currentValue != null) {
                    newKeys[index] = currentKey;
                    newValues[index] = currentValue;
                    index++;
                }
            }
            // No larger key was found, so the new entry goes last at position count: put 7 into
            // [2, 5] gives [2, 5, 7].
            if (source == oldSize) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                while (index < newSize) {
                    long currentKey = this.keys[source];
                    Object currentValue = this.values[source];
                    if (currentValue != null) {
                        newKeys[index] = currentKey;
                        newValues[index] = currentValue;
                        index++;
                    }
                    source++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new ImmutableLongMap(newSize, newKeys, newValues);
    }

    /**
     * Writes into this map's own values array, so every holder of this map sees the change; an
     * absent key leaves it untouched and returns false.
     */
    public final boolean replaceIfPresent(long key, Object value) {
        int indexOf = indexOf(key);
        if (indexOf < 0) {
            return false;
        }
        values[indexOf] = value;
        return true;
    }
}
