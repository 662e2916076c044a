/*
 * Dagger factory for Scheduler2: each get() pulls a builder from its provider and passes it to
 * Scheduler2.Module.INSTANCE.provide.
 */
package com.yandex.messaging.scheduling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SchedulerFactory implements Factory<Scheduler2> {
    private final Provider<SchedulerComponent.Builder> builderProvider;

    private SchedulerFactory(Provider<SchedulerComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SchedulerFactory create(
            Provider<SchedulerComponent.Builder> builderProvider) {
        return new SchedulerFactory(builderProvider);
    }

    public static Scheduler2 provideScheduler(SchedulerComponent.Builder builder) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers of this factory never receive a null scheduler.
        return Preconditions.checkNotNullFromProvides(Scheduler2.Module.INSTANCE.provide(builder));
    }

    @Override
    public Scheduler2 get() {
        return provideScheduler(builderProvider.get());
    }
}
