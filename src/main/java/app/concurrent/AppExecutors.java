/*
 * Gives access to a main executor and a thread-aware background executor; executeInBackground
 * forwards each task to the background one.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public interface AppExecutors {
    default void executeInBackground(Runnable runnable) {
        backgroundExecutor().execute(runnable);
    }
    Executor mainExecutor();
    ThreadAwareExecutor backgroundExecutor();
}
