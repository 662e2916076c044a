/*
 * Builds an Indents instance for Dagger from a MessagingConfiguration. create() stores the
 * provider, and each get() resolves it and passes the configuration through provideSdk to a new
 * Indents, so nothing is shared between calls.
 */
package app.notifications.chat;

import com.yandex.messaging.internal.net.Indents;
import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkFactory implements Factory<Indents> {
    private final Provider<MessagingConfiguration> messagingConfigurationProvider;

    private SdkFactory(Provider<MessagingConfiguration> messagingConfigurationProvider) {
        this.messagingConfigurationProvider = messagingConfigurationProvider;
    }

    public static SdkFactory create(Provider<MessagingConfiguration> messagingConfigurationProvider) {
        return new SdkFactory(messagingConfigurationProvider);
    }

    /**
     * Usable directly when the configuration is already at hand.
     */
    public static Indents provideSdk(MessagingConfiguration messagingConfiguration) {
        return new Indents(messagingConfiguration);
    }

    @Override
    public Indents get() {
        return provideSdk(messagingConfigurationProvider.get());
    }
}
