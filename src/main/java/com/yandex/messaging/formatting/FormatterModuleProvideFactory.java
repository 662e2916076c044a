/*
 * Dagger factory around FormatterModule.provideFormatter. Each get call pulls a
 * SpanFormatterFactoryImpl from the provider, asks the module for a formatter, and rejects a null
 * result through Preconditions.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FormatterModuleProvideFactory implements Factory {
    private final Provider factoryProvider;

    private FormatterModuleProvideFactory(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static FormatterModuleProvideFactory create(Provider factoryProvider) {
        return new FormatterModuleProvideFactory(factoryProvider);
    }

    public static SpannableFormatter provideFormatter(SpanFormatterFactoryImpl factory) {
        return Preconditions.checkNotNullFromProvides(FormatterModule.provideFormatter(factory));
    }

    @Override
    public SpannableFormatter get() {
        // The raw Provider result is cast, so a provider bound to another type fails here with
        // ClassCastException.
        return provideFormatter((SpanFormatterFactoryImpl) factoryProvider.get());
    }
}
