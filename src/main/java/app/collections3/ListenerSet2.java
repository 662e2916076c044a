package app.collections3;

import java.util.Iterator;

import wl.Assertions;

public class ListenerSet2 extends ListenerSet {
    private final long ownerThreadId = Thread.currentThread().getId();

    @Override
    public Iterator iterator() {
        Assertions.assertEquals("Iterator access from the thread that is different one at constructor", this.ownerThreadId, Thread.currentThread().getId());
        // Each call gets its own iterator, so a nested loop over this set leaves the outer one
        // untouched.
        return forwardIterator();
    }
}
