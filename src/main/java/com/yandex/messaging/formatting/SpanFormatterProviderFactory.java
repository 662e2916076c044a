/*
 * Dagger factory that creates a new SpanFormatterFactoryImpl on each get call. It fetches the
 * FormattingProvider and the ExperimentConfig from their providers every time, so no factory
 * instance is shared between calls.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;
import formatting.FormattingProvider;

public final class SpanFormatterProviderFactory implements Factory {
    private final Provider formattingProvider;
    private final Provider experimentConfigProvider;

    private SpanFormatterProviderFactory(Provider formattingProvider, Provider experimentConfigProvider) {
        this.formattingProvider = formattingProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    public static SpanFormatterProviderFactory create(Provider formattingProvider, Provider experimentConfigProvider) {
        return new SpanFormatterProviderFactory(formattingProvider, experimentConfigProvider);
    }

    /**
     * Static builder for callers that already hold both dependencies and need no provider lookup.
     */
    public static SpanFormatterFactoryImpl newInstance(FormattingProvider formattingProvider, ExperimentConfig experimentConfig) {
        return new SpanFormatterFactoryImpl(formattingProvider, experimentConfig);
    }

    @Override
    public SpanFormatterFactoryImpl get() {
        // Both providers are raw, so their results are cast, and the argument order must match the
        // constructor's.
        return newInstance((FormattingProvider) formattingProvider.get(), (ExperimentConfig) experimentConfigProvider.get());
    }
}
