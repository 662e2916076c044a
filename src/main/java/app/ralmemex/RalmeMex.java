/*
 * Main-thread assertions that resolve the main thread id lazily and cache it in a shared atomic
 * reference. assertMainThread throws when the call is off the main thread. isMainThread returns
 * true when checking is disabled or the id is unknown.
 */
package app.ralmemex;

import app.platform.AssertLogger;
import app.platform.ThreadIdRef;
import app.platform.ThreadIdRefFactory;

public abstract class RalmeMex {

    private static volatile boolean enabled = true;

    private static final ThreadIdRef mainThreadRef;

    static {
        // The reference starts empty; the first isMainThread call fills it.
        mainThreadRef = ThreadIdRefFactory.create(null);
    }

    public static final void assertMainThread() {
        if (enabled && !isMainThread()) {
            throw new IllegalArgumentException(("Not on Main thread, current thread is: " + ThreadUtils.currentThreadName()).toString());
        }
    }

    public static final boolean isMainThread() {
        if (!enabled) {
            return true;
        }
        ThreadIdRef threadIdRef = mainThreadRef;
        Object value;
        // Resolve the main thread id once and publish it atomically
        while (true) {
            value = threadIdRef.getValue();
            if (value != null) {
                break;
            }
            ThreadId threadId = ThreadUtils.mainThreadId();
            // A null id is still stored, so later calls skip the lookup and return true.
            if (threadId == null) {
                AssertLogger.d("Main thread id is undefined, main thread assert is disabled");
            }
            Object record = new MainThreadRecord(threadId);
            // If another thread published first, the compare-and-set fails and the loop rereads
            // the stored record, so every thread shares one value.
            if (threadIdRef.compareAndSet(null, record)) {
                value = record;
                break;
            }
        }
        ThreadId mainThreadId = ((MainThreadRecord) value).getThreadId();
        if (mainThreadId != null) {
            return ThreadUtils.isMainThread(mainThreadId);
        }
        return true;
    }
}
