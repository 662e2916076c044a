/*
 * Creates an OkHttp Dispatcher on a pool with no core threads, no thread limit and a 60-second
 * idle timeout; the SynchronousQueue hands each call straight to a thread, and the daemon threads
 * do not hold the JVM open.
 */
package app.network9;

import io.opentelemetry.sdk.internal.DaemonThreadFactory;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

public final class HttpDispatcherFactory {
    private HttpDispatcherFactory() {
    }

    public static Dispatcher createDispatcher() {
        return new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new DaemonThreadFactory("okhttp-dispatch")));
    }
}
