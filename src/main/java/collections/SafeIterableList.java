/*
 * Keeps an insertion-ordered set of distinct, non-null objects that can be changed while it is
 * being iterated. Each iterator raises a shared depth counter when created and lowers it once,
 * when it runs out or is reset. A removal made while the depth is above zero only nulls the slot,
 * and both iterators skip nulls. The slots are compacted when the depth falls back to zero.
 * Forward and reverse iterators fix their range when created, so objects added during a pass are
 * not visited by it.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SafeIterableList implements Iterable {
    private final List items = new ArrayList<>();
    private int size;
    /**
     * Number of iterators that have not yet run out; removals compact the list directly only when
     * this is zero.
     */
    private int iterationDepth;
    /**
     * Set when a slot was nulled during iteration, so endIteration knows compaction is needed.
     */
    private boolean pendingRemoval;

    public interface ResettableIterator extends Iterator {
        void reset();
    }

    private int size() {
        return this.items.size();
    }

    private void removeNullEntries() {
        // Walks backwards so that removing an index does not shift the entries still to be
        // checked.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
            }
        }
    }

    private void endIteration() {
        this.iterationDepth--;
        // Compaction waits for the last open iterator, because shifting entries would move them
        // under another iterator's cursor.
        if (this.iterationDepth <= 0 && this.pendingRemoval) {
            this.pendingRemoval = false;
            removeNullEntries();
        }
    }

    private Object entryAt(int i) {
        return this.items.get(i);
    }

    private void beginIteration() {
        this.iterationDepth++;
    }

    public boolean add(Object object) {
        // Duplicates are detected with equals; an object removed during iteration has a null slot,
        // so adding it again appends a new entry.
        if (object == null || this.items.contains(object)) {
            return false;
        }
        this.items.add(object);
        this.size++;
        return true;
    }

    @Override
    public Iterator iterator() {
        return new ForwardIterator();
    }

    public boolean remove(Object object) {
        if (object == null) {
            return false;
        }
        int indexOf = this.items.indexOf(object);
        if (indexOf == -1) {
            return false;
        }
        // With no open iterator the entry can be removed at once, since no cursor depends on its
        // index.
        if (this.iterationDepth == 0) {
            this.items.remove(indexOf);
        } else {
            // While iterating, only null the slot; nulls are purged when the last iteration ends.
            this.pendingRemoval = true;
            this.items.set(indexOf, null);
        }
        this.size--;
        return true;
    }

    public ResettableIterator descendingIterator() {
        return new ReverseIterator();
    }

    private class ForwardIterator implements ResettableIterator {
        private boolean finished;
        /**
         * Captured at creation, so entries appended later lie past the end and are not returned by
         * this pass.
         */
        private int end;
        private int cursor;

        private ForwardIterator() {
            SafeIterableList.this.beginIteration();
            this.end = SafeIterableList.this.size();
        }

        /**
         * The finished flag makes this idempotent, so the depth is lowered only once however often
         * hasNext returns false.
         */
        private void finish() {
            if (this.finished) {
                return;
            }
            this.finished = true;
            SafeIterableList.this.endIteration();
        }

        @Override
        public void reset() {
            // Releases the current registration and takes a new one, so the depth counter stays
            // balanced across restarts.
            finish();
            SafeIterableList.this.beginIteration();
            this.end = SafeIterableList.this.size();
            this.finished = false;
            this.cursor = 0;
        }

        @Override
        public boolean hasNext() {
            // Looks ahead past nulled slots without moving the cursor, so repeated calls do not
            // skip entries.
            int i = this.cursor;
            while (i < this.end && SafeIterableList.this.entryAt(i) == null) {
                i++;
            }
            if (i < this.end) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public Object next() {
            int i;
            // Advances past nulled slots; for [A, null, B] with cursor 1, the cursor moves to 2, B
            // is returned and the cursor becomes 3.
            while (true) {
                i = this.cursor;
                if (i >= this.end || SafeIterableList.this.entryAt(i) != null) {
                    break;
                }
                this.cursor++;
            }
            // Running out here also ends this iterator's registration before
            // NoSuchElementException is thrown.
            if (i >= this.end) {
                finish();
                throw new NoSuchElementException();
            }
            SafeIterableList safeIterableList = SafeIterableList.this;
            this.cursor = i + 1;
            return safeIterableList.entryAt(i);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private class ReverseIterator implements ResettableIterator {
        private boolean finished;
        private int cursor;

        private ReverseIterator() {
            SafeIterableList.this.beginIteration();
            // Starts at the last index present at creation, so entries appended afterwards are
            // never reached.
            this.cursor = SafeIterableList.this.size() - 1;
        }

        private void finish() {
            if (this.finished) {
                return;
            }
            this.finished = true;
            SafeIterableList.this.endIteration();
        }

        @Override
        public void reset() {
            finish();
            SafeIterableList.this.beginIteration();
            this.finished = false;
            this.cursor = SafeIterableList.this.size() - 1;
        }

        @Override
        public boolean hasNext() {
            int i = this.cursor;
            // Scans backwards past nulled slots without changing the cursor; reaching -1 means
            // nothing is left.
            while (i >= 0 && SafeIterableList.this.entryAt(i) == null) {
                i--;
            }
            if (i >= 0) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public Object next() {
            int i;
            // Steps down past nulled slots; for [A, null, B] with cursor 1, A at index 0 is
            // returned and the cursor becomes -1.
            while (true) {
                i = this.cursor;
                if (i < 0 || SafeIterableList.this.entryAt(i) != null) {
                    break;
                }
                this.cursor--;
            }
            if (i < 0) {
                finish();
                throw new NoSuchElementException();
            }
            SafeIterableList safeIterableList = SafeIterableList.this;
            this.cursor = i - 1;
            return safeIterableList.entryAt(i);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
