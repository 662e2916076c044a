/*
 * Dagger factory that builds an OrganizationsWithMentionsUseCase from six dependencies:
 * dispatchers, personal info, current organization, chat mentions, thread mentions and the chat
 * cache loader. Each get reads all six providers and constructs a new use case. The provider field
 * names do not describe what they supply, so each value is matched to its argument only by
 * position.
 */
package app.organizations;

import organization.GetCurrentOrganizationUseCase;

import app.factories.CoroutineDispatchers;
import app.messaging.chat.ChatCacheLoader;

import chat.pins.HasChatsMentionsUseCase;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import messaging.HasThreadsMentionUseCase;

public final class EventHandlerFactory implements Factory {
    /**
     * Supplies the ChatCacheLoader, the last constructor argument.
     */
    private final Provider analyticsProvider;
    private final Provider configProvider;
    /**
     * Supplies the HasThreadsMentionUseCase, the fifth constructor argument.
     */
    private final Provider jobProvider;
    private final Provider loaderProvider;
    private final Provider sessionProvider;
    private final Provider storageProvider;

    /**
     * The order here must match create and newInstance: dispatchers, personal info, current
     * organization, chat mentions, thread mentions, chat cache loader.
     */
    private EventHandlerFactory(Provider sessionProvider, Provider configProvider, Provider loaderProvider, Provider storageProvider, Provider jobProvider, Provider analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.storageProvider = storageProvider;
        this.jobProvider = jobProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static EventHandlerFactory create(Provider sessionProvider, Provider configProvider, Provider loaderProvider, Provider storageProvider, Provider jobProvider, Provider analyticsProvider) {
        return new EventHandlerFactory(sessionProvider, configProvider, loaderProvider, storageProvider, jobProvider, analyticsProvider);
    }

    public static OrganizationsWithMentionsUseCase newInstance(CoroutineDispatchers session, GetPersonalInfoUseCase config, GetCurrentOrganizationUseCase loader, HasChatsMentionsUseCase storage, HasThreadsMentionUseCase job, ChatCacheLoader analytics) {
        return new OrganizationsWithMentionsUseCase(session, config, loader, storage, job, analytics);
    }

    @Override
    public OrganizationsWithMentionsUseCase get() {
        // Providers are read left to right in constructor order; a provider of the wrong type
        // fails with ClassCastException at its cast.
        return newInstance((CoroutineDispatchers) this.sessionProvider.get(), (GetPersonalInfoUseCase) this.configProvider.get(), (GetCurrentOrganizationUseCase) this.loaderProvider.get(), (HasChatsMentionsUseCase) this.storageProvider.get(), (HasThreadsMentionUseCase) this.jobProvider.get(), (ChatCacheLoader) this.analyticsProvider.get());
    }
}
