/*
 * Dependency-injection factory that builds a DefaultEventScheduler from five providers. create
 * only wraps the providers. Each get pulls one value from every provider, in constructor order,
 * and passes them through newInstance. Because get builds a new scheduler every time and caches
 * nothing, how many instances exist depends on how this factory is used.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.e_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.w_2;
import com.google.android.datatransport.runtime.scheduling.persistence.d_2;

import inject.Factory2;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import util.exception.CallableRunner;

public final class DefaultEventSchedulerFactory implements Factory2 {
    private final Provider executorProvider;
    private final Provider backendRegistryProvider;
    private final Provider jobSchedulerProvider;
    private final Provider eventStoreProvider;
    private final Provider callableRunnerProvider;

    public DefaultEventSchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, Provider jobSchedulerProvider, Provider eventStoreProvider, Provider callableRunnerProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.callableRunnerProvider = callableRunnerProvider;
    }

    /**
     * Static entry point used instead of calling the constructor directly; it performs no checks
     * on the providers.
     */
    public static DefaultEventSchedulerFactory create(Provider executorProvider, Provider backendRegistryProvider, Provider jobSchedulerProvider, Provider eventStoreProvider, Provider callableRunnerProvider) {
        return new DefaultEventSchedulerFactory(executorProvider, backendRegistryProvider, jobSchedulerProvider, eventStoreProvider, callableRunnerProvider);
    }

    /**
     * Lets code that already holds the five dependencies build a scheduler without going through
     * providers.
     */
    public static DefaultEventScheduler newInstance(Executor executor, e_2 backendRegistry, w_2 jobScheduler, d_2 eventStore, CallableRunner synchronizationGuard) {
        return new DefaultEventScheduler(executor, backendRegistry, jobScheduler, eventStore, synchronizationGuard);
    }

    @Override
    public DefaultEventScheduler get() {
        // The providers are raw types, so a binding of the wrong type surfaces here as a
        // ClassCastException, not at wiring time.
        return newInstance((Executor) executorProvider.get(), (e_2) backendRegistryProvider.get(), (w_2) jobSchedulerProvider.get(), (d_2) eventStoreProvider.get(), (CallableRunner) callableRunnerProvider.get());
    }
}
