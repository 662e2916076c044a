/*
 * An Executor that can also tell whether the calling thread is the main thread.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public interface ThreadAwareExecutor extends Executor {
    boolean isMainThread();
}
