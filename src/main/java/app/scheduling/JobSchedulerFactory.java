/*
 * Injection factory that yields a w_2. Each get pulls a Context, an event store, a SchedulerConfig
 * and a SchedulingContext from its providers and hands them to
 * SchedulingModule.provideJobScheduler. The module's result passes through
 * Preconditions2.checkNotNull before it is returned. Nothing is cached, so every get asks the
 * module for a fresh object.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.w_2;
import com.google.android.datatransport.runtime.scheduling.persistence.d_2;

import inject.Factory2;
import inject.Preconditions2;

import javax.inject.Provider;

import context.SchedulingContext;

public final class JobSchedulerFactory implements Factory2 {
    private final Provider contextProvider;
    private final Provider eventStoreProvider;
    private final Provider schedulerConfigProvider;
    private final Provider schedulingContextProvider;

    public JobSchedulerFactory(Provider contextProvider, Provider eventStoreProvider, Provider schedulerConfigProvider, Provider schedulingContextProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.schedulingContextProvider = schedulingContextProvider;
    }

    public static JobSchedulerFactory create(Provider contextProvider, Provider eventStoreProvider, Provider schedulerConfigProvider, Provider schedulingContextProvider) {
        return new JobSchedulerFactory(contextProvider, eventStoreProvider, schedulerConfigProvider, schedulingContextProvider);
    }

    /**
     * This is a static path for callers that already hold all four dependencies; it adds only the
     * Preconditions2 check on top of the module method.
     */
    public static w_2 provideJobScheduler(Context context, d_2 eventStore, SchedulerConfig config, SchedulingContext schedulingContext) {
        return (w_2) Preconditions2.checkNotNull(SchedulingModule.provideJobScheduler(context, eventStore, config, schedulingContext));
    }

    @Override
    public w_2 get() {
        // Each provider is read once per call, in parameter order, and the raw values are cast; a
        // wrong binding fails here with ClassCastException.
        return provideJobScheduler((Context) contextProvider.get(), (d_2) eventStoreProvider.get(), (SchedulerConfig) schedulerConfigProvider.get(), (SchedulingContext) schedulingContextProvider.get());
    }
}
