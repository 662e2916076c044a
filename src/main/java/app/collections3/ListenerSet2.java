package app.collections3;

import java.util.Iterator;

import wl.Assertions;

public class ListenerSet2 extends ListenerSet {
    private final ListenerIterator forwardIterator = forwardIterator();
    private final long ownerThreadId = Thread.currentThread().getId();

    @Override
    public Iterator iterator() {
        Assertions.assertEquals("Iterator access from the thread that is different one at constructor", this.ownerThreadId, Thread.currentThread().getId());
        // One shared iterator is rewound on every call, so a nested loop over this set restarts
        // the outer one.
        this.forwardIterator.reset();
        return this.forwardIterator;
    }
}
