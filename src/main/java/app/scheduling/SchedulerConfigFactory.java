/*
 * Injection factory that reads a SchedulingContext from its one provider and turns it into a
 * SchedulerConfig through SchedulerConfigModule. The result is checked with
 * Preconditions2.checkNotNull. The whole chain reruns on every get.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import inject.Factory2;
import inject.Preconditions2;

import javax.inject.Provider;

import context.SchedulingContext;

public final class SchedulerConfigFactory implements Factory2 {
    private final Provider schedulingContextProvider;

    public SchedulerConfigFactory(Provider schedulingContextProvider) {
        this.schedulingContextProvider = schedulingContextProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(SchedulingContext schedulingContext) {
        return (SchedulerConfig) Preconditions2.checkNotNull(SchedulerConfigModule.provideSchedulerConfig(schedulingContext));
    }

    public static SchedulerConfigFactory create(Provider schedulingContextProvider) {
        return new SchedulerConfigFactory(schedulingContextProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Nothing is cached here; any sharing of the config depends on how this factory is
        // wrapped.
        return provideSchedulerConfig((SchedulingContext) schedulingContextProvider.get());
    }
}
