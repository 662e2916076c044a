/*
 * Hands out one shared factory whose get builds a new LifecycleDispatcher each time, with no
 * dependencies.
 */
package com.yandex.messaging.activity;

import dagger.internal.Factory;

public final class LifecycleDispatcherFactory implements Factory<LifecycleDispatcher> {
    public static LifecycleDispatcherFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static LifecycleDispatcher newInstance() {
        return new LifecycleDispatcher();
    }

    @Override
    public LifecycleDispatcher get() {
        return newInstance();
    }

    /**
     * INSTANCE is created on the first getInstance call, exactly once, by class initialization.
     */
    private static final class InstanceHolder {
        static final LifecycleDispatcherFactory INSTANCE = new LifecycleDispatcherFactory();
    }
}
