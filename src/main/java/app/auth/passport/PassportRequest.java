/*
 * Runs one auth API operation on a background executor and reports its outcome back on the thread
 * that created the request, which must have a looper. performRequest executes the operation
 * off-thread and posts exactly one of onSuccess, onFailure or onReloginRequired to the handler. A
 * failure schedules run() after a fixed delay, and run() calls scheduleRequest again, so attempts
 * repeat until success, an auth error or cancel. The running and cancelled flags are only read and
 * written on the handler thread.
 */
package app.auth.passport;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.ListenerRegistry;

import app.auth3.AuthException;
import app.auth3.OptionalCallsFeature;
import app.auth3.ReloginRequiredException;
import app.util.Assertions;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

class PassportRequest implements Runnable, Cancellable {

    /**
     * Token that tags the delayed retry message, so scheduleRequest and cancel can remove only
     * that pending retry.
     */
    private static final Object RETRY_TOKEN = new Object();

    private final OptionalCallsFeature api;
    private final ListenerRegistry reloginListener;
    private final AppMetricaReporter reporter;
    private final PassportOperation operation;
    private final Executor executor;
    /**
     * The no-argument Handler binds to the looper of the constructing thread; every looper
     * assertion below compares against it.
     */
    private final Handler handler = new Handler();

    /**
     * Set from scheduling until an outcome callback runs; it stops a second attempt from starting
     * while one is in flight.
     */
    private boolean running;
    private boolean cancelled;

    PassportRequest(OptionalCallsFeature api,
                    ListenerRegistry reloginListener,
                    AppMetricaReporter reporter,
                    PassportOperation operation) {
        this(api, reloginListener, reporter, operation, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    PassportRequest(OptionalCallsFeature api,
                    ListenerRegistry reloginListener,
                    AppMetricaReporter reporter,
                    PassportOperation operation,
                    Executor executor) {
        this.api = api;
        this.reloginListener = reloginListener;
        this.reporter = reporter;
        this.operation = operation;
        this.executor = executor;

        // The first attempt starts at construction, so creating the object is enough to begin
        // work.
        scheduleRequest();
    }

    /**
     * Runs on the executor thread and touches only operation and api there; each outcome is handed
     * back via post.
     */
    private void performRequest() {
        try {
            Object result = operation.execute(api);

            // A null result is handled as a failure with no message, so it is retried rather than
            // delivered.
            if (result == null) {
                handler.post(() -> onFailure(null));
                return;
            }

            handler.post(() -> onSuccess(result));
        } catch (AuthException | ReloginRequiredException e) {
            // Auth errors are not retried; the request ends in onReloginRequired.
            handler.post(PassportRequest.this::onReloginRequired);
        } catch (Exception e) {
            // Every other exception becomes a retried failure, including the NullPointerException
            // thrown by the wrapper's requireNonNull checks.
            handler.post(() -> onFailure(e.getMessage()));
        }
    }

    private long retryDelayMillis() {
        long defaultDelay = TimeUnit.SECONDS.toMillis(2);

        // Fixed 2000 ms on every attempt, with no backoff.
        return defaultDelay;
    }

    private void onReloginRequired() {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());
        Assertions.assertTrue(running);

        running = false;

        reporter.logEventWithOneParam("passport_relogin_required", "method", operation.name());

        // After cancel the event is still logged, but the listener is not signalled; getAccounts
        // passes a null listener.
        if (!cancelled) {
            ListenerRegistry listener = reloginListener;
            if (listener != null) {
                listener.markReady();
            }
        }
    }

    private void onFailure(String message) {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());
        Assertions.assertTrue(running);

        reporter.logEventWithTwoParams("passport_request_failed", "method", operation.name(), "message", message);

        running = false;

        if (!cancelled) {
            // Schedules run() on this handler, e.g. a failure at uptime 10,000 ms retries at
            // 12,000 ms.
            handler.postAtTime(this, RETRY_TOKEN,
                SystemClock.uptimeMillis() + retryDelayMillis());
        }
    }

    private void onSuccess(Object result) {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());
        Assertions.assertTrue(running);

        reporter.logEventWithOneParam("passport_request_succeed", "method", operation.name());

        running = false;

        if (!cancelled) {
            operation.deliver(result);
        }
    }

    private void scheduleRequest() {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());

        // A call made while an attempt is in flight is ignored.
        if (running) {
            return;
        }

        running = true;

        // Drops any retry that is still pending, so it cannot start a second attempt after this
        // one.
        handler.removeCallbacksAndMessages(RETRY_TOKEN);
        executor.execute(() -> performRequest());
    }

    // Cancellable
    @Override
    public void cancel() {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());

        // An attempt already on the executor is not interrupted; its outcome is still logged but
        // not delivered.
        cancelled = true;
        handler.removeCallbacksAndMessages(RETRY_TOKEN);
    }

    // Runnable
    @Override
    public void run() {
        Assertions.assertEquals(handler.getLooper(), Looper.myLooper());

        if (!cancelled) {
            scheduleRequest();
        }
    }

    public interface PassportOperation {

        String name();

        Object execute(OptionalCallsFeature api) throws AuthException, ReloginRequiredException;

        void deliver(Object result);
    }
}
