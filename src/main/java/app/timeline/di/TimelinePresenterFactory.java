/*
 * Builds a new MessageBuilder on each get() from an ExperimentConfig, a TranslationMapper, a
 * BotActionAnalytics and a Moshi pulled from four providers, calling the constructor through the
 * static helper.
 */
package app.timeline.di;

import app.di.factories.TranslationMapper;
import experiments.ExperimentConfig;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelinePresenterFactory implements Factory {
    /**
     * Field names don't describe their types: dataProvider yields ExperimentConfig,
     * sessionProvider TranslationMapper, viewProvider BotActionAnalytics and moshiProvider Moshi;
     * the casts in get() fail with ClassCastException if a provider returns anything else.
     */
    private final Provider dataProvider;

    private final Provider sessionProvider;

    private final Provider viewProvider;

    private final Provider moshiProvider;

    private TimelinePresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.dataProvider = provider;
        this.sessionProvider = provider2;
        this.viewProvider = provider3;
        this.moshiProvider = provider4;
    }

    public static TimelinePresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TimelinePresenterFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The constructor receives config, mapper, analytics and Moshi in that order, so callers with
     * the values can build one without providers.
     */
    public static MessageBuilder newTimelinePresenter(ExperimentConfig chatState, TranslationMapper sessionProvider, BotActionAnalytics amplitudeResultProvider, Moshi viewProvider) {
        return new MessageBuilder(chatState, sessionProvider, amplitudeResultProvider, viewProvider);
    }

    @Override
    public MessageBuilder get() {
        return newTimelinePresenter((ExperimentConfig) this.dataProvider.get(), (TranslationMapper) this.sessionProvider.get(), (BotActionAnalytics) this.viewProvider.get(), (Moshi) this.moshiProvider.get());
    }
}
