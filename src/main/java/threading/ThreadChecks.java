/*
 * Checks the caller's thread through Assertions.check; a thread with no looper at all counts as
 * background.
 */
package threading;

import android.os.Looper;

import debug.Assertions;

/** Thread assertions. */
public final class ThreadChecks {

    private ThreadChecks() {
    }

    public static void assertBackgroundThread() {
        Assertions.check("Must not be called on the main thread", Looper.myLooper() != Looper.getMainLooper());
    }
}
