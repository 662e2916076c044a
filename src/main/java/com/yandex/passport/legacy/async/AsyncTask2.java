/*
 * Runs a Task2 chain on a shared thread pool and delivers its result or error on the main thread.
 * subscribe wraps compute in a callable that checks cancellation first, submits it, and returns a
 * TaskCancellation linked to this task and to its Future. Both callbacks are posted to the main
 * looper and skipped if the token has been cancelled by the time they run. Fatal JVM errors are
 * rethrown on the worker thread instead of reaching onError.
 */
package com.yandex.passport.legacy.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTask2 extends Task2 {
    private final Task2 source;

    /**
     * This pool is static and shared by every AsyncTask2. Idle threads are reused, and new ones
     * are created when none is free.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    AsyncTask2(Task2 source) {
        // The source becomes this task's parent, so cancelChain on this task also marks every task
        // in the source chain as cancelled.
        super(source);
        this.source = source;
    }

    @Override
    public Object compute() {
        return source.compute();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CancellationToken subscribe(ResultCallback onResult, ResultCallback onError) {
        TaskCancellation taskCancellation = new TaskCancellation();

        // Both fields are set before the token is returned, because cancel uses them to reach the
        // chain and the Future.
        taskCancellation.task = this;
        taskCancellation.future = runAsync(new ResultCallback() {
                                               public void call(final Object result) {
                                                   mainHandler.post(new Runnable() {
                                                       public void run() {
                                                           if (!taskCancellation.isCancelled()) {
                                                               onResult.call(result);
                                                           }
                                                       }
                                                   });
                                               }
                                           },
                new ResultCallback() {
                    public void call(final Object error) {
                        fail((Throwable) error);
                    }

                    public void fail(final Throwable error) {
                        mainHandler.post(new Runnable() {
                                             public void run() {
                                                 if (!taskCancellation.isCancelled()) {
                                                     onError.call(error);
                                                 }
                                             }
                                         }
                        );
                    }
                },
                new Callable() {
                    public Object call() {
                        throwIfCancelled();
                        return compute();
                    }
                });

        return taskCancellation;
    }

    private Future runAsync(final ResultCallback onSuccess, final ResultCallback onError, final Callable callable) {
        return executor.submit(new Runnable() {
            public void run() {
                try {
                    onSuccess.call(callable.call());
                } catch (Throwable e) {
                    // VirtualMachineError, ThreadDeath and LinkageError escape to the executor.
                    // Every other throwable, including a CancelledException, is posted to onError,
                    // where a cancelled token then drops it.
                    rethrowFatal(e);

                    onError.call(e);
                }
            }
        });
    }

    /**
     * Rethrows throwable if it can't be handled properly
     *
     * @param e Throwable to rethrow
     */
    private static void rethrowFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }

        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }

        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }
}
