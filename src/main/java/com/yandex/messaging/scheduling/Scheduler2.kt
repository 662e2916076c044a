package com.yandex.messaging.scheduling

import dagger.Provides

/**
 * Hands out the task the messenger's background scheduling runs. Written from its callers
 * (NoopScheduler, SchedulerFactory).
 */
interface Scheduler2 {

    fun getTask(): ScheduledTask

    @dagger.Module
    object Module {
        /**
         * The scheduling module (SchedulingPlugin) is not part of this app and its component exposes no
         * scheduler, so the builder is not used and the no-op scheduler is returned.
         */
        @Provides
        fun provide(builder: SchedulerComponent.Builder): Scheduler2 = NoopScheduler.INSTANCE
    }
}
