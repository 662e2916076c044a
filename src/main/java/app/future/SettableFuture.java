/*
 * A Future that is completed once, from outside, by set or by cancel. Both completion methods and
 * both get methods lock on the future itself. A completion marks it done, stores the outcome and
 * calls notifyAll, which wakes any threads blocked in either get. The first completion wins, and
 * every later set or cancel returns false. isDone and isCancelled read the volatile flags without
 * taking the lock.
 */
package app.future;

import app.util.Preconditions2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableFuture implements Future {
    /**
     * Goes from false to true exactly once, under the lock, in set or cancel, and is never reset.
     */
    private volatile boolean done;
    private volatile Exception exception;
    private volatile Object value;
    private volatile boolean cancelled;

    public SettableFuture(FutureHook futureHook) {
    }


    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop checks done again after each wakeup, because wait can return spuriously.
            // This overload has no time limit.
            for (; ; ) {
                if (this.done) {
                    return resultOrThrow();
                }
                wait();
            }
        }

    }

    @Override
    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        synchronized (this) {
            Preconditions2.notNull(timeUnit, "Time unit");
            // A timeout of zero or less means do not wait: a finished future still returns its
            // result, and an unfinished one throws at once. For example, get(0, SECONDS) on a
            // pending future throws TimeoutException.
            final long timeoutMillis = timeUnit.toMillis(timeout);
            final long deadline = timeoutMillis > 0 ? System.currentTimeMillis() : 0;
            if (this.done) {
                return resultOrThrow();
            }
            if (timeoutMillis <= 0) {
                throw new TimeoutException();
            } else {
                long millis = timeoutMillis;
                for (; ; ) {
                    this.wait(millis);

                    if (this.done) {
                        return resultOrThrow();
                    }

                    // Remaining wait is the total minus the time elapsed since the start. For
                    // example, with 1000 ms total and a wakeup after 300 ms, the next wait is 700
                    // ms.
                    millis = timeoutMillis - (System.currentTimeMillis() - deadline);
                    if (millis <= 0) {
                        throw new TimeoutException();
                    }
                }
            }
        }
    }

    /**
     * A cancelled future throws CancellationException; a stored exception is rethrown wrapped;
     * otherwise the value is returned, possibly null.
     */
    private Object resultOrThrow() throws ExecutionException {
        if (this.cancelled) {
            throw new CancellationException();
        }
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }

    public boolean set(Object value) {
        synchronized (this) {
            // Once the future is done, this call changes nothing, so the value stored first, or a
            // cancellation, is kept.
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            // Wakes every thread blocked in either get, so each can read the result.
            notifyAll();
            return true;
        }
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        synchronized (this) {
            // A future that already has a value cannot be cancelled. The mayInterrupt flag is not
            // read.
            if (this.done) {
                return false;
            }
            this.done = true;
            this.cancelled = true;
            notifyAll();
            return true;
        }
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }
}
