/*
 * OkHttp interceptor that repeats a call under an OpenTelemetry RetryPolicy. intercept makes up to
 * maxAttempts tries and sleeps a random delay before each retry; the response predicate judges
 * responses and the exception predicate judges IOExceptions. The public constructor supplies the
 * defaults (a connect-timeout check, real sleeping, ThreadLocalRandom jitter), and the
 * package-private one accepts replacements for all three.
 */
package app.network9;

import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    private final Function exceptionPredicate;
    private final JitterFunction jitter;
    private final RetryPolicy policy;
    private final Function responsePredicate;
    private final Sleeper sleeper;

    interface Sleeper {
        void sleep(long nanos) throws InterruptedException;
    }

    /**
     * By default only connect timeouts are retried: a SocketTimeoutException whose message is null
     * or contains connect timed out in any letter case; a message of Read timed out, for example,
     * gives false.
     */
    static boolean isRetryableException(IOException exception) {
        if (!(exception instanceof SocketTimeoutException)) {
            return false;
        }
        String message = exception.getMessage();
        return message == null || message.toLowerCase(Locale.ROOT).contains("connect timed out");
    }

    public RetryInterceptor(RetryPolicy retryPolicy, Function responsePredicate) {
        this(retryPolicy, responsePredicate, new Function<IOException, Boolean>() {
            public Boolean apply(IOException exception) {
                return RetryInterceptor.isRetryableException(exception);
            }
        }, new Sleeper() {
            public final void sleep(long nanos) throws InterruptedException {
                TimeUnit.NANOSECONDS.sleep(nanos);
            }
        }, new JitterFunction() {
            public final long applyJitter(long bound) {
                // Full jitter: a uniform delay from zero up to, but excluding, the bound.
                return ThreadLocalRandom.current().nextLong(bound);
            }
        });
    }

    RetryInterceptor(RetryPolicy retryPolicy, Function responsePredicate, Function exceptionPredicate, Sleeper sleeper, JitterFunction jitterFunction) {
        this.policy = retryPolicy;
        this.responsePredicate = responsePredicate;
        this.exceptionPredicate = exceptionPredicate;
        this.sleeper = sleeper;
        this.jitter = jitterFunction;
    }

    // Retries with jittered exponential backoff while the response or the exception counts as retryable.
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Grows by the multiplier after every retry, while the capped copy is what bounds each
        // sleep.
        long backoffNanos = this.policy.getInitialBackoff().toNanos();
        Response response = null;
        int attempt = 0;
        IOException exception = null;
        do {
            if (attempt > 0) {
                // Example with 1 s initial backoff, multiplier 1.5 and 5 s maximum: the sleep is
                // under 1 s before attempt 2, under 1.5 s before attempt 3, under 2.25 s before
                // attempt 4, and once the backoff passes 5 s the cap holds.
                long maxDelay = Math.min(backoffNanos, this.policy.getMaxBackoff().toNanos());
                long delay = this.jitter.applyJitter(maxDelay);
                backoffNanos = (long) (backoffNanos * this.policy.getBackoffMultiplier());
                try {
                    this.sleeper.sleep(delay);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag lets callers see it; retrying stops, and the
                    // last response, still open, is returned or the last exception is thrown.
                    Thread.currentThread().interrupt();
                    break;
                }
                // The previous retryable response is closed only after the sleep, just before it
                // is replaced, releasing its connection.
                if (response != null) {
                    response.close();
                }
            }
            attempt++;
            // Cleared so that an attempt which throws is not mistaken for having produced the
            // previous attempt's response.
            response = null;
            try {
                response = chain.proceed(chain.request());
            } catch (IOException e) {
                exception = e;
            }
            // A response the predicate does not flag ends the loop at once and goes back to the
            // caller.
            if (response != null && !Boolean.TRUE.equals(this.responsePredicate.apply(response))) {
                return response;
            }
            // An exception the predicate rejects is rethrown immediately without further attempts.
            if (exception != null && !Boolean.TRUE.equals(this.exceptionPredicate.apply(exception))) {
                throw exception;
            }
        } while (attempt < this.policy.getMaxAttempts());
        // Attempts exhausted: the last retryable response is returned as is, or the exception is
        // thrown when the final attempt produced none.
        if (response == null) {
            throw exception;
        }
        return response;
    }

    interface JitterFunction {
        long applyJitter(long bound);
    }
}
