/*
 * Adapts the index-based storage inherited from StringKeyedMap to the java.util.Map interface by
 * adding entry, key and value views that read and write through keyAt, valueAt, setValueAt and
 * removeAt. Each view is built on first request and cached in a field, so repeated calls return
 * the same live object and changes made through a view change the map. The entry iterator hands
 * back itself as each Map.Entry, so a retained entry reads whatever index the iterator now holds.
 * The bulk key methods containsAllKeys, removeAllKeys and retainAllKeys back the key view.
 */
package collection;

import util.ObjectUtils;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class AccountRowMap extends StringKeyedMap implements Map {
    /**
     * Cached views, each null until entrySet, keySet or values first builds it; the view classes
     * keep no state beyond their link to this map.
     */
    EntrySet entries;

    KeySet keys;

    ValueCollection values;

    /**
     * Serves as both the iterator and the entry it yields, which saves an object per element but
     * means every entry accessor reports the current position only.
     */
    final class EntryIterator implements Iterator, Map.Entry {
        /**
         * True between next and remove; while false every entry accessor throws
         * IllegalStateException, so reading before the first next or after remove fails.
         */
        boolean entryValid;
        /**
         * Last index to visit, fixed from size when the iterator is made; only remove on this
         * iterator adjusts it.
         */
        int end = AccountRowMap.this.size() - 1;
        int index = -1;

        EntryIterator() {
        }

        @Override
        public boolean hasNext() {
            // With size 3, end is 2 and index starts at -1, so next succeeds three times, yielding
            // indexes 0, 1 and 2.
            return this.index < this.end;
        }

        @Override
        public boolean equals(Object object) {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) object;
            return ObjectUtils.equal(entry.getKey(), AccountRowMap.this.keyAt(this.index)) && ObjectUtils.equal(entry.getValue(), AccountRowMap.this.valueAt(this.index));
        }

        @Override
        public void remove() {
            if (!this.entryValid) {
                throw new IllegalStateException();
            }
            AccountRowMap.this.removeAt(this.index);
            // Stepping index and end back by one lets the loop continue with one fewer element; at
            // size 3 and index 1, remove leaves index 0 and end 1, so hasNext stays true for one
            // more next.
            this.index = this.index - 1;
            this.end = this.end - 1;
            // Cleared so a second remove, or any entry accessor, throws until next runs again.
            this.entryValid = false;
        }

        @Override
        public Object getKey() {
            if (this.entryValid) {
                return AccountRowMap.this.keyAt(this.index);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public Object getValue() {
            if (this.entryValid) {
                return AccountRowMap.this.valueAt(this.index);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public int hashCode() {
            if (this.entryValid) {
                Object key = AccountRowMap.this.keyAt(this.index);
                Object value = AccountRowMap.this.valueAt(this.index);
                // Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
                return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
            }

            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public Map.Entry next() {
            if (hasNext()) {
                this.index = this.index + 1;
                this.entryValid = true;
                return this;
            }

            throw new NoSuchElementException();
        }

        @Override
        public Object setValue(Object object) {
            if (this.entryValid) {
                // Writes through to the map at the current index and returns setValueAt's result.
                return AccountRowMap.this.setValueAt(this.index, object);
            }

            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public String toString() {
            return new StringBuilder().append(getKey()).append("=").append(getValue()).toString();
        }
    }

    /**
     * Only iterator and size are supplied; contains, remove and the rest come from AbstractSet and
     * AbstractCollection, which walk the entry iterator.
     */
    final class EntrySet extends AbstractSet {
        EntrySet() {
        }

        @Override
        public Iterator iterator() {
            return new EntryIterator();
        }

        @Override
        public int size() {
            return AccountRowMap.this.size();
        }
    }

    /**
     * Live key view: adding throws UnsupportedOperationException, while clear, remove and the bulk
     * removals change the map itself.
     */
    final class KeySet implements Set {
        KeySet() {
        }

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
            AccountRowMap.this.clear();
        }

        @Override
        public boolean contains(Object object) {
            return AccountRowMap.this.containsKey(object);
        }

        @Override
        public boolean containsAll(Collection collection) {
            return AccountRowMap.this.containsAllKeys(collection);
        }

        @Override
        public boolean equals(Object object) {
            return AccountRowMap.setsEqual(this, object);
        }

        @Override
        public int hashCode() {
            // Sums key hashes with null as 0, the Set.hashCode rule, so equal key sets hash alike
            // whatever their order.
            int j = 0;
            for (int i = AccountRowMap.this.size() - 1; i >= 0; i = i - 1) {
                Object key = AccountRowMap.this.keyAt(i);
                j += key == null ? 0 : key.hashCode();
            }

            return j;
        }

        @Override
        public boolean isEmpty() {
            return AccountRowMap.this.isEmpty();
        }

        @Override
        public Iterator iterator() {
            return new KeyIterator();
        }

        @Override
        public boolean remove(Object object) {
            int i = AccountRowMap.this.indexOfKey(object);
            if (i >= 0) {
                AccountRowMap.this.removeAt(i);
                return true;
            }

            return false;
        }

        @Override
        public boolean removeAll(Collection collection) {
            return AccountRowMap.this.removeAllKeys(collection);
        }

        @Override
        public boolean retainAll(Collection collection) {
            return AccountRowMap.this.retainAllKeys(collection);
        }

        @Override
        public int size() {
            return AccountRowMap.this.size();
        }

        @Override
        public Object[] toArray() {
            int j = AccountRowMap.this.size();
            Object[] result = new Object[j];
            for (int i = 0; i < j; i++) {
                result[i] = AccountRowMap.this.keyAt(i);
            }

            return result;
        }

        @Override
        public Object[] toArray(Object[] array) {
            int i = size();
            Object[] result = array;
            int j;
            // Follows the Collection.toArray(T[]) contract: a too-small array is replaced by a new
            // one of the same component type and exact size, and a larger one gets null just after
            // the last key; size 2 into a length-4 array fills slots 0 and 1 and nulls slot 2.
            if (array.length < i) {
                result = (Object[]) Array.newInstance(array.getClass().getComponentType(), i);
            }

            j = 0;
            while (j < i) {
                result[j] = AccountRowMap.this.keyAt(j);
                j++;
            }

            if (result.length > i) {
                result[i] = null;
            }

            return result;
        }
    }

    /**
     * Index-based iterator from AccountTypes, given the map size at creation, reading keys and
     * removing through the map.
     */
    final class KeyIterator extends AccountTypes {
        KeyIterator() {
            super(AccountRowMap.this.size());
        }

        @Override
        protected Object elementAt(int index) {
            return AccountRowMap.this.keyAt(index);
        }

        @Override
        protected void removeAt(int index) {
            AccountRowMap.this.removeAt(index);
        }
    }

    /**
     * Live value view: adding throws UnsupportedOperationException, lookups search by value
     * through indexOfValue, and removals delete whole entries from the map.
     */
    final class ValueCollection implements Collection {
        ValueCollection() {
        }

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
            AccountRowMap.this.clear();
        }

        @Override
        public boolean contains(Object object) {
            return AccountRowMap.this.indexOfValue(object) >= 0;
        }

        @Override
        public boolean containsAll(Collection collection) {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (!contains(iterator.next())) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public boolean isEmpty() {
            return AccountRowMap.this.isEmpty();
        }

        @Override
        public Iterator iterator() {
            return new ValueIterator();
        }

        @Override
        public boolean remove(Object object) {
            // Removes one entry, the one at the index indexOfValue gives, even when other keys
            // hold the same value.
            int i = AccountRowMap.this.indexOfValue(object);
            if (i >= 0) {
                AccountRowMap.this.removeAt(i);
                return true;
            }

            return false;
        }

        @Override
        public boolean removeAll(Collection collection) {
            int size = AccountRowMap.this.size();
            boolean changed = false;
            for (int i = 0; i < size; i++) {
                if (collection.contains(AccountRowMap.this.valueAt(i))) {
                    // After a removal, i and size step back so the same index is examined again
                    // against the smaller size; with size 3 and a match at 0, i goes to -1, then
                    // back to 0 on the next pass, with size 2 left.
                    AccountRowMap.this.removeAt(i);
                    i--;
                    size--;
                    changed = true;
                }
            }

            return changed;
        }

        @Override
        public boolean retainAll(Collection collection) {
            int size = AccountRowMap.this.size();
            boolean changed = false;
            for (int i = 0; i < size; i++) {
                // Same index rewind as removeAll with the test reversed, so values the collection
                // lacks are removed.
                if (!collection.contains(AccountRowMap.this.valueAt(i))) {
                    AccountRowMap.this.removeAt(i);
                    i--;
                    size--;
                    changed = true;
                }
            }

            return changed;
        }

        @Override
        public int size() {
            return AccountRowMap.this.size();
        }

        @Override
        public Object[] toArray() {
            int j = AccountRowMap.this.size();
            Object[] result = new Object[j];
            for (int i = 0; i < j; i++) {
                result[i] = AccountRowMap.this.valueAt(i);
            }

            return result;
        }

        @Override
        public Object[] toArray(Object[] array) {
            int i = size();
            Object[] result = array;
            int j;
            // Same toArray(T[]) handling as the key view, filled with values.
            if (array.length < i) {
                result = (Object[]) Array.newInstance(array.getClass().getComponentType(), i);
            }

            j = 0;
            while (j < i) {
                result[j] = AccountRowMap.this.valueAt(j);
                j++;
            }

            if (result.length > i) {
                result[i] = null;
            }

            return result;
        }
    }

    final class ValueIterator extends AccountTypes {
        ValueIterator() {
            super(AccountRowMap.this.size());
        }

        @Override
        protected Object elementAt(int index) {
            return AccountRowMap.this.valueAt(index);
        }

        @Override
        protected void removeAt(int index) {
            AccountRowMap.this.removeAt(index);
        }
    }

    public AccountRowMap() {
    }

    public AccountRowMap(int capacity) {
        super(capacity);
    }

    public AccountRowMap(StringKeyedMap map) {
        super(map);
    }

    /**
     * True for the same object, or for a Set of equal size whose elements set contains; a
     * NullPointerException or ClassCastException from containsAll counts as unequal, as does any
     * non-Set.
     */
    static boolean setsEqual(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set other = (Set) object;
            try {
                if (set.size() == other.size() && set.containsAll(other)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
            }
        }

        return false;
    }

    public boolean containsAllKeys(Collection collection) {
        // Returns true once the iterator runs out and false at the first key not found; an empty
        // collection gives true.
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext()) {
                return true;
            }
        } while (containsKey(iterator.next()));

        return false;
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return super.containsValue(value);
    }

    @Override
    public Set entrySet() {
        if (this.entries != null) {
            return this.entries;
        }

        // Built once and reused, so every later call returns this same view; keySet and values
        // follow the same pattern.
        this.entries = new EntrySet();
        return this.entries;
    }

    @Override
    public Object get(Object key) {
        return super.get(key);
    }

    @Override
    public Set keySet() {
        if (this.keys != null) {
            return this.keys;
        }

        this.keys = new KeySet();
        return this.keys;
    }

    public boolean removeAllKeys(Collection collection) {
        // Removes each element as a key and reports change by comparing size before and after;
        // absent or repeated keys leave the size as it was.
        int j = size();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            remove(iterator.next());
        }

        int i = size();
        return j != i;
    }

    @Override
    public Object remove(Object key) {
        return super.remove(key);
    }

    public boolean retainAllKeys(Collection collection) {
        int j = size();
        // Walks indexes from last to first, testing each key once and removing those the
        // collection lacks; change is again detected by size.
        for (int i = size() - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }

        int k = size();
        return j != k;
    }

    @Override
    public void putAll(Map map) {
        // Reserves room for the current size plus the incoming count before the puts; keys already
        // present make that figure larger than the final size.
        ensureCapacity(size() + map.size());
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        if (this.values != null) {
            return this.values;
        }

        this.values = new ValueCollection();
        return this.values;
    }
}
