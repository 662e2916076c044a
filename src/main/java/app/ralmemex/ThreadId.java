/*
 * Immutable wrapper around a long thread identifier.
 */
package app.ralmemex;

public final class ThreadId {
    private final long threadId;

    public ThreadId(long j) {
        this.threadId = j;
    }

    public final long getThreadId() {
        return this.threadId;
    }
}
