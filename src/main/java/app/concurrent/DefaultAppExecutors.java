/*
 * Runs tasks either on the Android main thread or through a serial background executor built over
 * a caller-supplied executor. The main side needs no queue of its own: it posts to a Handler on
 * the main Looper.
 */
package app.concurrent;

import app.executor.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultAppExecutors implements AppExecutors {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Posting returns at once, so execute never runs the task inline, even when called
            // from the main thread.
            mainHandler.post(runnable);
        }
    };

    private final SerialExecutor backgroundExecutor;

    public DefaultAppExecutors(Executor executor) {
        // The passed executor supplies the threads, and SerialExecutor decides the order in which
        // tasks reach it.
        backgroundExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor mainExecutor() {
        return mainExecutor;
    }

    @Override
    public SerialExecutor backgroundExecutor() {
        return backgroundExecutor;
    }
}
