/*
 * Dagger factory that builds a new LastSeenDateFormatter on each get call, passing it the
 * TimeProvider the wrapped provider returns at that moment.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.common.TimeProvider;

public final class HandlerFactory implements Factory {
    private final Provider timeProvider;

    private HandlerFactory(Provider instanceProvider) {
        this.timeProvider = instanceProvider;
    }

    public static HandlerFactory create(Provider instanceProvider) {
        return new HandlerFactory(instanceProvider);
    }

    /**
     * Builds the formatter directly from a TimeProvider, without a Provider lookup.
     */
    public static LastSeenDateFormatter newInstance(TimeProvider timeProvider) {
        return new LastSeenDateFormatter(timeProvider);
    }

    @Override
    public LastSeenDateFormatter get() {
        return newInstance((TimeProvider) timeProvider.get());
    }
}
