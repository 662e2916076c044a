/*
 * Supplies a single shared Scheduler2 that does nothing: getTask always returns the same task.
 */
package com.yandex.messaging.scheduling;

public final class NoopScheduler implements Scheduler2 {

    /**
     * The run method does nothing, and isCancelled always reports false.
     */
    private static final ScheduledTask NOOP_TASK = new ScheduledTask() {
        @Override
        public void run() {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    private static final Object NOOP_TOKEN = new Object() {};

    public static final NoopScheduler INSTANCE = new NoopScheduler();

    private NoopScheduler() {}

    @Override
    public ScheduledTask getTask() {
        return NOOP_TASK;
    }
}
