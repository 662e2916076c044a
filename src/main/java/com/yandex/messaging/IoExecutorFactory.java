/*
 * Hands Dagger the IO executor from MessengerModule through one shared factory instance.
 */
package com.yandex.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class IoExecutorFactory implements Factory<Executor> {
    public static IoExecutorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Executor provideIoExecutor() {
        return Preconditions.checkNotNullFromProvides(MessengerModule.provideIoExecutor());
    }

    @Override
    public Executor get() {
        return provideIoExecutor();
    }

    /**
     * The holder class delays creating INSTANCE until the first getInstance call, and JVM class
     * initialization makes that creation happen only once.
     */
    private static final class InstanceHolder {
        static final IoExecutorFactory INSTANCE = new IoExecutorFactory();
    }
}
