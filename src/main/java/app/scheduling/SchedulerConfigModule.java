/*
 * Supplies SchedulerConfig by handing the scheduling context to SchedulerConfig.f and returning
 * its result.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import context.SchedulingContext;

public abstract class SchedulerConfigModule {
    static SchedulerConfig provideSchedulerConfig(SchedulingContext schedulingContext) {
        return SchedulerConfig.f(schedulingContext);
    }
}
