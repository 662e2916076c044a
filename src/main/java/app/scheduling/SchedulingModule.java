/*
 * Supplies the w_2 as a new jobscheduling d_2 built from the context, event store and config,
 * creating a new one on each call. The fully qualified name separates this d_2 from the
 * persistence d_2 imported for the event store.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.w_2;
import com.google.android.datatransport.runtime.scheduling.persistence.d_2;

import context.SchedulingContext;

public abstract class SchedulingModule {
    static w_2 provideJobScheduler(Context context, d_2 eventStore, SchedulerConfig config, SchedulingContext schedulingContext) {
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.d_2(context, eventStore, config);
    }
}
