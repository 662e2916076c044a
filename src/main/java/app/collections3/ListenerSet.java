/*
 * Keeps a list of listeners with no nulls and no duplicates that can be changed while it is being
 * walked. Each ForwardIterator or ReverseIterator raises iteratingDepth when created or reset and
 * lowers it when it runs out. While the depth is above zero, remove and clear only null out slots
 * and set hasPendingRemovals, so indices held by open iterators stay valid. Iterators skip null
 * slots, and when the last one finishes, endIteration compacts the list. The size field counts
 * live entries separately from the backing list's length.
 */
package app.collections3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ListenerSet<E> implements Iterable<E> {
    private final List<E> items = new ArrayList<>();
    /**
     * True once a slot has been nulled during an iteration; it is cleared only when compact runs.
     */
    private boolean hasPendingRemovals;
    /**
     * Counts iterators that have started a pass and not yet closed it.
     */
    private int iteratingDepth;
    /**
     * Counts live entries only, so during an iteration it can be smaller than items.size().
     */
    private int size;

    public interface ListenerIterator<E> extends Iterator<E> {
        void reset();
    }

    private class ForwardIterator implements ListenerIterator<E> {
        private int cursor;
        private boolean closed;
        /**
         * Raw length taken when the pass starts, so items appended during the walk are not
         * visited.
         */
        private int limit;

        private ForwardIterator() {
            ListenerSet.this.beginIteration();
            limit = ListenerSet.this.rawSize();
        }

        private void close() {
            if (!closed) {
                closed = true;
                ListenerSet.this.endIteration();
            }
        }

        @Override
        public void reset() {
            // Closes the current pass before opening a new one so the depth stays balanced; the
            // closed flag stops a second decrement.
            close();
            ListenerSet.this.beginIteration();
            limit = ListenerSet.this.rawSize();
            closed = false;
            cursor = 0;
        }

        @Override
        public boolean hasNext() {
            int index = this.cursor;
            // Looks ahead without moving the cursor. A pass ends only when this returns false,
            // next throws, or reset runs, so an iterator dropped early keeps removals deferred.
            while (index < limit && ListenerSet.this.itemAt(index) == null) {
                index++;
            }
            if (index >= limit) {
                close();
                return false;
            }
            return true;
        }

        @Override
        public E next() {
            while (true) {
                int index = cursor;
                if (index >= limit || ListenerSet.this.itemAt(index) != null) {
                    break;
                }
                cursor++;
            }
            int current = cursor;
            if (current >= limit) {
                close();
                throw new NoSuchElementException();
            }
            // With items [A, null, B], cursor 0 returns A and moves to 1; the next call skips
            // index 1, returns B and leaves cursor at 3.
            cursor = current + 1;
            return ListenerSet.this.itemAt(current);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private class ReverseIterator implements ListenerIterator<E> {
        private boolean closed;
        private int cursor;

        private ReverseIterator() {
            ListenerSet.this.beginIteration();
            // Starts at the last index, so entries appended later sit past the cursor and are
            // never visited.
            cursor = ListenerSet.this.rawSize() - 1;
        }

        private void close() {
            if (!closed) {
                closed = true;
                ListenerSet.this.endIteration();
            }
        }

        @Override
        public void reset() {
            close();
            ListenerSet.this.beginIteration();
            closed = false;
            cursor = ListenerSet.this.rawSize() - 1;
        }

        @Override
        public boolean hasNext() {
            int index = this.cursor;
            while (index >= 0 && ListenerSet.this.itemAt(index) == null) {
                index--;
            }
            if (index < 0) {
                close();
                return false;
            }
            return true;
        }

        @Override
        public E next() {
            int index;
            while (true) {
                index = cursor;
                if (index < 0 || ListenerSet.this.itemAt(index) != null) {
                    break;
                }
                cursor--;
            }
            int current = this.cursor;
            if (current < 0) {
                close();
                throw new NoSuchElementException();
            }
            cursor = current - 1;
            return ListenerSet.this.itemAt(current);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private int rawSize() {
        return items.size();
    }

    private void compact() {
        // Walks backward so each removal shifts only indices already checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    // Nulled slots are only dropped once the last running iteration has finished.
    private void endIteration() {
        int depth = this.iteratingDepth - 1;
        this.iteratingDepth = depth;
        if (depth > 0 || !this.hasPendingRemovals) {
            return;
        }
        this.hasPendingRemovals = false;
        compact();
    }

    private E itemAt(int index) {
        return items.get(index);
    }

    private void beginIteration() {
        iteratingDepth++;
    }

    public void clear() {
        this.size = 0;
        // With no iteration open, the list can be emptied directly.
        if (this.iteratingDepth == 0) {
            this.items.clear();
            return;
        }
        int size = this.items.size();
        boolean hasItems = true;
        if (size == 0) {
            hasItems = false;
        }
        // Pending removals are flagged only when there were slots to null.
        this.hasPendingRemovals |= hasItems;
        for (int i = 0; i < size; i++) {
            this.items.set(i, null);
        }
    }

    public boolean add(E item) {
        // Null is refused because a null slot marks a removed entry; equal items are refused so
        // each listener appears once.
        if (item == null || items.contains(item)) {
            return false;
        }
        items.add(item);
        this.size++;
        return true;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new ForwardIterator();
    }

    public boolean remove(Object item) {
        if (item == null) {
            return false;
        }
        // Since add blocks duplicates, at most one live slot can match.
        int index = items.indexOf(item);
        if (index == -1) {
            return false;
        }
        if (iteratingDepth == 0) {
            items.remove(index);
        } else {
            hasPendingRemovals = true;
            items.set(index, null);
        }
        // Decremented in both branches, because a nulled slot no longer counts as live.
        this.size--;
        return true;
    }

    public ListenerIterator<E> reverseIterator() {
        return new ReverseIterator();
    }

    public ListenerIterator<E> forwardIterator() {
        return new ForwardIterator();
    }

    public int size() {
        return this.size;
    }

    public boolean addListener(E listener) {
        return add(listener);
    }

    public boolean removeListener(E listener) {
        return remove(listener);
    }

    /**
     * An iterator to keep and walk again after reset(), for callers that iterate often.
     */
    public ListenerIterator<E> newIterator() {
        return forwardIterator();
    }

    public ListenerIterator<E> reusableIterator() {
        return forwardIterator();
    }

    public ListenerIterator<E> createIterator() {
        return forwardIterator();
    }
}
