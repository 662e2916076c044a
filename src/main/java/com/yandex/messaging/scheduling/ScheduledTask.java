/*
 * A runnable unit of scheduled work that also reports whether it was cancelled.
 */
package com.yandex.messaging.scheduling;

public interface ScheduledTask {

    void run();

    boolean isCancelled();
}
