/*
 * Provides ChatCreateController instances to Dagger, built from the messenger environment and the
 * messaging configuration. Each get resolves both providers and constructs a new controller, so
 * any sharing comes from the providers' own scoping.
 */
package app.alice.encoding;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkFactory implements Factory<ChatCreateController> {
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<MessagingConfiguration> configurationProvider;

    private SdkFactory(Provider<MessengerEnvironment> environmentProvider, Provider<MessagingConfiguration> configurationProvider) {
        this.environmentProvider = environmentProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override // javax.inject.Provider
    public ChatCreateController get() {
        return newInstance(environmentProvider.get(), configurationProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory; it stores the
     * providers without resolving them.
     */
    public static SdkFactory create(Provider<MessengerEnvironment> environmentProvider, Provider<MessagingConfiguration> configurationProvider) {
        return new SdkFactory(environmentProvider, configurationProvider);
    }

    /**
     * Skips providers for callers that hold both values already.
     */
    public static ChatCreateController newInstance(MessengerEnvironment environmentProvider, MessagingConfiguration configurationProvider) {
        return new ChatCreateController(environmentProvider, configurationProvider);
    }
}
