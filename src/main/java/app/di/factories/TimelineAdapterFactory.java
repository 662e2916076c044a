/*
 * Builds TranslationAvailabilityChecker, the type that ChatFragmentFactory passes into
 * TranslatorChatPresenter. It combines a GetChatInfoUseCase, SyriRaFeatures and the
 * ChatOpenArguments, and each get() builds a new checker from freshly resolved providers.
 */
package app.di.factories;

import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;

import app.messaging.core.SyriRaFeatures;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineAdapterFactory implements Factory<TranslationAvailabilityChecker> {
    /**
     * viewProvider supplies the GetChatInfoUseCase and adapterProvider the ChatOpenArguments;
     * neither field name matches its type.
     */
    private final Provider<GetChatInfoUseCase> viewProvider;
    private final Provider<SyriRaFeatures> sdkProvider;
    private final Provider<ChatOpenArguments> adapterProvider;

    private TimelineAdapterFactory(Provider<GetChatInfoUseCase> provider, Provider<SyriRaFeatures> provider2, Provider<ChatOpenArguments> provider3) {
        this.viewProvider = provider;
        this.sdkProvider = provider2;
        this.adapterProvider = provider3;
    }

    public static TimelineAdapterFactory create(Provider<GetChatInfoUseCase> provider, Provider<SyriRaFeatures> provider2, Provider<ChatOpenArguments> provider3) {
        return new TimelineAdapterFactory(provider, provider2, provider3);
    }

    public static TranslationAvailabilityChecker newInstance(GetChatInfoUseCase getChatInfoUseCase, SyriRaFeatures syriRaFeatures, ChatOpenArguments chatOpenArguments) {
        return new TranslationAvailabilityChecker(getChatInfoUseCase, syriRaFeatures, chatOpenArguments);
    }

    @Override
    public TranslationAvailabilityChecker get() {
        // The order here follows the constructor: chat info use case, features, open arguments.
        return newInstance(this.viewProvider.get(), this.sdkProvider.get(), this.adapterProvider.get());
    }
}
