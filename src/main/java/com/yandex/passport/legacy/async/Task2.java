package com.yandex.passport.legacy.async;

import java.util.concurrent.Callable;

/**
 * Represents lazy operation without concrete execution model. Supports cancellation.
 */
public abstract class Task2 {
    /**
     * Upstream task; cancelChain walks from here up to the root.
     */
    private final Task2 parent;

    private boolean cancelled;


    Task2(Task2 parent) {
        this.parent = parent;
    }

    /**
     * Creates task from callable.
     *
     * Checked exceptions are rethrown as is, without wrapping.
     *
     * @param callable is some kind of function
     * @return task Task2 instance that wraps given callable
     */
    public static Task2 fromCallable(final Callable callable) {
        return new Task2(null) {
            public Object compute() {
                try {
                    return callable.call();
                } catch (Throwable throwable) {
                    // The original throwable reaches the caller as it is, not wrapped, even when
                    // it is a checked exception.
                    throw rethrowUnchecked(throwable);
                }
            }

            // Throws any throwable without declaring it
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    /**
     * Runs the runnable asynchronously
     *
     * @param runnable is some kind of action
     * @return token that cancels the started task
     */
    public static CancellationToken fromRunnable(final Runnable runnable) {
        // Fire-and-forget: an error from the runnable throws IllegalStateException on the main
        // thread.
        return fromCallable(new Callable() {
            public Object call() {
                runnable.run();
                return null;
            }
        }).async().subscribe(new ResultCallback() {
            public void call(Object result) {}
        }, new ResultCallback() {
            public void call(Object error) {
                throw new IllegalStateException((Throwable) error);
            }
        });
    }

    public AsyncTask2 async() {
        return new AsyncTask2(this);
    }

    public Task2 map(Mapper mapper) {
        return new Task2(this) {
            public Object compute() {
                Object obj = Task2.this.compute();
                // Cancellation is checked after each step, so a cancelled chain stops before the
                // next user callback runs.
                throwIfCancelled();

                Object mapped = mapper.call(obj);
                throwIfCancelled();

                return mapped;
            }
        };
    }

    public Task2 flatMap(Mapper mapper) {
        return new Task2(this) {
            public Object compute() {
                Object obj = Task2.this.compute();
                throwIfCancelled();

                Task2 resultTask = (Task2) mapper.call(obj);
                throwIfCancelled();

                return resultTask.compute();
            }
        };
    }

    public Task2 peek(ResultCallback callback) {
        return new Task2(this) {
            public Object compute() {
                Object obj = Task2.this.compute();
                throwIfCancelled();

                callback.call(obj);
                throwIfCancelled();

                return obj;
            }
        };
    }

    /**
     * Marks this task and each parent as cancelled; the walk always returns true, because the root
     * returns true.
     */
    protected boolean cancelChain() {
        cancelled = true;
        return parent == null || parent.cancelChain();
    }

    /**
     * @return true if task has been cancelled
     */
    public boolean isCancelled() {
        return cancelled;
    }

    protected void throwIfCancelled() {
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    public abstract Object compute();

    private static class CancelledException extends RuntimeException {
    }
}
