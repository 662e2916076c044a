/*
 * Stores an event for a transport context without blocking the caller, then reports the outcome
 * through a callback. On the injected executor it gets a backend from backendRegistry for the
 * context and passes the event through that backend's a method. Inside synchronizationGuard it
 * then hands the resulting event to eventStore and calls jobScheduler. The callback receives null
 * on success, an IllegalArgumentException when no backend is found, or whatever exception was
 * caught.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.e_2;
import com.google.android.datatransport.runtime.backends.l_2;
import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.o_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.w_2;
import com.google.android.datatransport.runtime.scheduling.persistence.d_2;
import com.google.android.datatransport.runtime.t_2;

import callback.Callback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import util.exception.CallableRunner;

public class DefaultEventScheduler implements EventScheduler {
    /**
     * The logger is named after t_2's class, not this one, so log configuration must target that
     * name.
     */
    private static final Logger logger = Logger.getLogger(t_2.class.getName());
    private final Executor executor;
    private final e_2 backendRegistry;
    private final w_2 jobScheduler;
    private final d_2 eventStore;
    private final CallableRunner synchronizationGuard;

    @Inject
    public DefaultEventScheduler(Executor executor, e_2 backendRegistry, w_2 jobScheduler, d_2 eventStore, CallableRunner synchronizationGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;
    }

    @Override
    public void schedule(final o_2 transportContext, final i_2 event, final Callback callback) {
        // schedule returns before any of this runs, so failures inside the task reach the caller
        // only through the callback.
        this.executor.execute(() -> {
            try {
                l_2 backend = backendRegistry.get(transportContext.b());
                // With no backend, nothing is stored and no job is requested; the caller learns of
                // it only through the IllegalArgumentException passed to the callback.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                    logger.warning(message);
                    callback.onScheduled(new IllegalArgumentException(message));
                } else {
                    final i_2 finalEvent = backend.a(event);
                    // The store call and the jobScheduler call share one guarded run, so they
                    // happen together. The lambda returns null because its result is unused.
                    synchronizationGuard.run(() -> {
                        eventStore.a3(transportContext, finalEvent);
                        jobScheduler.b(transportContext, 1);
                        return null;
                    });
                    // Success is signalled only after the guarded block returns without throwing.
                    callback.onScheduled(null);
                }
            } catch (Exception e) {
                logger.warning("Error scheduling event " + e.getMessage());
                callback.onScheduled(e);
            }
        });
    }
}
