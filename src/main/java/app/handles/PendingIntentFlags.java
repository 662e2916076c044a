/*
 * Chooses a pending-intent flag value by the running platform SDK level.
 */
package app.handles;

import android.os.Build;

public abstract class PendingIntentFlags {
    /**
     * Nonzero only on SDK level 31 and above; on older levels it is 0, so OR-ing it into other
     * flags changes nothing.
     */
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
}
