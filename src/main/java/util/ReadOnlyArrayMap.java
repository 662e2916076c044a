package util;

import java.lang.reflect.Array;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A {@code ReadOnlyArrayMap} is a wrapper around an even-length {@code List} of
 * key-value pairs ({@code {k1, v1, k2, v2, ..., kn, vn}}). Modification of the
 * {@code Map} returned by this class is not supported.
 * <p>
 * Keys are compared with {@code equals}. The implementations of
 * {@code containsKey} and {@code get(Object)} are defined in terms of
 * {@code indexOfKey(Object)} and {@code valueAt(int)}.
 */
public final class ReadOnlyArrayMap extends AbstractMap {
    /**
     * The elements of the map (key and value) in order, i.e., key1, value1,
     * key2, value2, etc.
     */
    private final List entries;

    /**
     * The number of key-value pairs.
     */
    private final int pairCount;

    /**
     * The list is kept as given, not copied, so later changes to it show through this map.
     */
    private ReadOnlyArrayMap(List entries) {
        this.entries = entries;

        // Integer division counts pairs: a list of 6 entries gives 3 pairs.
        this.pairCount = entries.size() / 2;
    }

    @SuppressWarnings("unchecked")
    public static Map of(List list) {
        // Empty input gets the shared empty map, so every ReadOnlyArrayMap holds at least one
        // pair; isEmpty and toString depend on that.
        if (list.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        return new ReadOnlyArrayMap(list);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        // Null keys are never found; indexOfKey calls key.equals, so null has to be stopped here.
        if (key == null) {
            return false;
        }

        return indexOfKey(key) != -1;
    }

    @Override
    public boolean containsValue(Object value) {
        // Keys sit at even indexes and values at odd ones, so only the slot after each key is
        // tested.
        for (int i = 0; i < entries.size(); i += 2) {
            if (valueAt(i + 1) == null ? value == null : valueAt(i + 1).equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set entrySet() {
        return new EntryView();
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public Object get(Object key) {
        // Null is turned away here for the same reason as in containsKey.
        if (key == null) {
            return null;
        }

        int keyIndex = indexOfKey(key);

        if (keyIndex != -1) {
            // A value always sits directly after its key.
            return valueAt(keyIndex + 1);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        // We require at least one key-value pair.
        return false;
    }

    @Override
    public Set keySet() {
        return new KeyView();
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map m) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return pairCount;
    }

    /**
     * {@inheritDoc} The returned string is the following:
     * ReadOnlyArrayMap{Key1=Value1,...,KeyN=ValueN}.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("ReadOnlyArrayMap{");
        // Each pair adds a trailing comma. For {a, 1, b, 2} this builds
        // "ReadOnlyArrayMap{a=1,b=2,".
        for (int i = 0; i < entries.size(); i += 2) {
            s.append(keyAt(i)).append('=').append(valueAt(i + 1)).append(',');
        }
        // Drops the last comma. There is always at least one pair, so the dropped character is
        // always a comma.
        s.setLength(s.length() - 1);

        return s.append("}").toString();
    }

    @Override
    public Collection values() {
        return new ValueView();
    }

    /**
     * Returns the index of the given key in this map, or {@code -1} if it does
     * not exist. Keys are compared using {@code equals}.
     */
    int indexOfKey(Object key) {
        // Scans key slots from the front. With a duplicate key, the first one wins for lookups,
        // but later copies still count in size and still show up in iteration.
        for (int i = 0; i < entries.size(); i += 2) {
            if (key.equals(keyAt(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the key at the specified index.
     */
    Object keyAt(int index) {
        // The index is a raw list position, so key indexes are even.
        return entries.get(index);
    }

    /**
     * Returns the value at the specified index.
     */
    Object valueAt(int index) {
        // Takes the raw list position of the value, which is the key index plus one.
        return entries.get(index);
    }

    /**
     * A base view class for the set of entries, the set of keys, and the
     * collection of values. Only supports viewing operations.
     */
    abstract class BaseView implements Set {
        @Override
        public boolean add(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean containsAll(Collection collection) {
            // A null collection returns false rather than throwing.
            if (collection == null) {
                return false;
            }

            // An empty collection is contained in any view.
            if (collection.isEmpty()) {
                return true;
            }

            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Fills the given array with the elements of this view, in proper order.
         */
        Object[] fill(Object[] array) {
            int writeIndex = 0;
            for (int i = 0; i < entries.size(); i += 2) {
                // itemAt receives the key index; each view picks what it needs from there.
                array[writeIndex++] = itemAt(i);
            }

            return array;
        }

        /**
         * Returns the item of this view at the desired index.
         */
        abstract Object itemAt(int index);

        @Override
        public boolean isEmpty() {
            // We require at least one key-value pair.
            return false;
        }

        @Override
        public Iterator iterator() {
            return new ViewIterator();
        }

        @Override
        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return pairCount;
        }

        @Override
        public Object[] toArray() {
            return fill(new Object[pairCount]);
        }

        @Override
        public Object[] toArray(Object[] a) {
            // If the array is too short, a new one with the same runtime component type is made,
            // as Collection.toArray(T[]) does.
            if (a.length < pairCount) {
                a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size());
            }

            return fill(a);
        }

        /**
         * An iterator over items of the view.
         */
        final class ViewIterator implements Iterator {
            int index = 0;

            @Override
            public boolean hasNext() {
                // index walks key positions, so the pairs run out when it reaches the list size.
                return index < entries.size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }

                Object item = itemAt(index);
                // Skips the value slot to reach the next key.
                index += 2;
                return item;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * A view over the entries in this map.
     */
    final class EntryView extends BaseView {
        @Override
        public boolean contains(Object entry) {
            if (entry instanceof Map.Entry) {
                Map.Entry e = (Map.Entry) entry;

                // An entry with a null key is never contained, which matches containsKey.
                if (e.getKey() == null) {
                    return false;
                }

                int keyIndex = indexOfKey(e.getKey());

                if (keyIndex == -1) {
                    return false;
                }

                // The value must match by equals as well as the key.
                return valueAt(keyIndex + 1) == null ? e.getValue() == null : valueAt(keyIndex + 1).equals(e.getValue());
            }

            return false;
        }

        @Override
        Map.Entry itemAt(int index) {
            // Each call builds a new immutable entry, so setValue is not supported on entries from
            // this view.
            return new SimpleImmutableEntry(keyAt(index), valueAt(index + 1));
        }
    }

    /**
     * A view over the keys in this map.
     */
    final class KeyView extends BaseView {
        @Override
        public boolean contains(Object key) {
            return containsKey(key);
        }

        @Override
        Object itemAt(int index) {
            return keyAt(index);
        }
    }

    /**
     * A view over the values in this map.
     */
    final class ValueView extends BaseView {
        @Override
        public boolean contains(Object value) {
            return containsValue(value);
        }

        @Override
        Object itemAt(int index) {
            return valueAt(index + 1);
        }
    }
}
