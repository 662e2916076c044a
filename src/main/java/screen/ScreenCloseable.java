/*
 * Lifecycle observer that can also be cancelled through cancel.
 */
package screen;

import androidx.lifecycle.LifecycleObserver;

public interface ScreenCloseable extends LifecycleObserver {
    void cancel();
}
