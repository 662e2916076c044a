/*
 * Caches the main Looper's thread id once at class load and uses -1 when that lookup throws.
 */
package app.compose.util;

import android.os.Looper;

public abstract class MainThreadId {
    private static final long mainThreadId;

    static {
        long id;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            // Java thread ids are positive, so -1 matches no thread and callers comparing against
            // it never take a main-thread path.
            id = -1;
        }
        mainThreadId = id;
    }

    public final static long getMainThreadId() {
        return mainThreadId;
    }
}
