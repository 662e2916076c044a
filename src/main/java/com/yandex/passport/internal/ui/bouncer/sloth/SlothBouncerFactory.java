/*
 * Builds BouncerSlothWishConsumer objects for dependency injection. Each one wraps the
 * BouncerWishProcessor read from the single provider on each get().
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothBouncerFactory implements Factory<BouncerSlothWishConsumer> {
    private final Provider<BouncerWishProcessor> bouncerProvider;

    public SlothBouncerFactory(Provider<BouncerWishProcessor> provider) {
        this.bouncerProvider = provider;
    }

    public static SlothBouncerFactory create(Provider<BouncerWishProcessor> provider) {
        return new SlothBouncerFactory(provider);
    }

    /**
     * Static construction path shared with get(), for callers that already hold the processor.
     */
    public static BouncerSlothWishConsumer newInstance(BouncerWishProcessor bouncerWishProcessor) {
        return new BouncerSlothWishConsumer(bouncerWishProcessor);
    }

    @Override // javax.inject.Provider
    public BouncerSlothWishConsumer get() {
        // Every call creates a new consumer; whether consumers share one processor depends on how
        // that provider is bound.
        return newInstance(this.bouncerProvider.get());
    }
}
