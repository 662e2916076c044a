/*
 * Immutable holder for a main thread id that may be null, published once by RalmeMex.
 */
package app.ralmemex;

final class MainThreadRecord {

    private final ThreadId threadId;

    public MainThreadRecord(ThreadId threadId) {
        this.threadId = threadId;
    }

    public final ThreadId getThreadId() {
        return this.threadId;
    }
}
