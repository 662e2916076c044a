/*
 * Contract for scheduling an event for a transport context, with the outcome reported through the
 * callback.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.o_2;

import callback.Callback;

public interface EventScheduler {
    void schedule(o_2 transportContext, i_2 event, Callback callback);
}
