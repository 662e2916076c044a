/*
 * Dagger factory that builds a MessageFormatter from a SpanCreator, a FormattingProvider and an
 * ExperimentConfig. Each dependency is fetched from its own provider on every get call, so each
 * call yields a new formatter.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;
import formatting.FormattingProvider;

public final class SpanParserFactory implements Factory {
    private final Provider spanCreatorProvider;
    private final Provider formattingProvider;
    private final Provider experimentConfigProvider;

    private SpanParserFactory(Provider spanCreatorProvider, Provider formattingProvider, Provider experimentConfigProvider) {
        this.spanCreatorProvider = spanCreatorProvider;
        this.formattingProvider = formattingProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    /**
     * Providers must be given in the order span creator, formatting, experiment config; they are
     * stored untyped, so a swapped pair shows up only as a cast failure in get.
     */
    public static SpanParserFactory create(Provider spanCreatorProvider, Provider formattingProvider, Provider experimentConfigProvider) {
        return new SpanParserFactory(spanCreatorProvider, formattingProvider, experimentConfigProvider);
    }

    /**
     * Builds the formatter directly from ready dependencies, bypassing the providers.
     */
    public static MessageFormatter newInstance(SpanCreator spanCreator, FormattingProvider formattingProvider, ExperimentConfig experimentConfig) {
        return new MessageFormatter(spanCreator, formattingProvider, experimentConfig);
    }

    @Override
    public MessageFormatter get() {
        return newInstance((SpanCreator) spanCreatorProvider.get(), (FormattingProvider) formattingProvider.get(), (ExperimentConfig) experimentConfigProvider.get());
    }
}
