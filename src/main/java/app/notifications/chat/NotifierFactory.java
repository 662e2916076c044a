/*
 * Builds an AvailabilitySnippetTextSerialFragment for Dagger from a MessagingConfiguration and a
 * ChatSettings. get() resolves both providers and passes them through provideNotifier to the
 * constructor. No instance is kept, so each call yields a new object.
 */
package app.notifications.chat;

import app.common.ChatSettings;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotifierFactory implements Factory<AvailabilitySnippetTextSerialFragment> {
    private final Provider<MessagingConfiguration> messagingConfigurationProvider;

    private final Provider<ChatSettings> chatSettingsProvider;

    private NotifierFactory(Provider<MessagingConfiguration> messagingConfigurationProvider,
            Provider<ChatSettings> chatSettingsProvider) {
        this.messagingConfigurationProvider = messagingConfigurationProvider;
        this.chatSettingsProvider = chatSettingsProvider;
    }

    public static NotifierFactory create(Provider<MessagingConfiguration> messagingConfigurationProvider,
            Provider<ChatSettings> chatSettingsProvider) {
        return new NotifierFactory(messagingConfigurationProvider, chatSettingsProvider);
    }

    /**
     * Static, so the object can be built from values already in hand; the configuration comes
     * first, then the settings, matching the constructor.
     */
    public static AvailabilitySnippetTextSerialFragment provideNotifier(
            MessagingConfiguration messagingConfiguration, ChatSettings chatSettings) {
        return new AvailabilitySnippetTextSerialFragment(messagingConfiguration, chatSettings);
    }

    @Override
    public AvailabilitySnippetTextSerialFragment get() {
        // Both providers are invoked on every call, configuration first.
        return provideNotifier(messagingConfigurationProvider.get(), chatSettingsProvider.get());
    }
}
