/*
 * Dagger factory that builds an AuthAccountFilterFactory from a MessengerEnvironment and a
 * MessagingConfiguration. create only stores the two providers. Each get call pulls one value from
 * each provider and passes them to newInstance, so every call constructs a new
 * AuthAccountFilterFactory unless the caller keeps it. newInstance can also be called directly
 * with ready values, bypassing the providers.
 */
package app.auth3;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatComponentFactory implements Factory<AuthAccountFilterFactory> {
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<MessagingConfiguration> sdkProvider;

    private ChatComponentFactory(Provider<MessengerEnvironment> environmentProvider, Provider<MessagingConfiguration> sdkProvider) {
        this.environmentProvider = environmentProvider;
        this.sdkProvider = sdkProvider;
    }

    public static ChatComponentFactory create(Provider<MessengerEnvironment> environmentProvider, Provider<MessagingConfiguration> sdkProvider) {
        return new ChatComponentFactory(environmentProvider, sdkProvider);
    }

    public static AuthAccountFilterFactory newInstance(MessengerEnvironment environment, MessagingConfiguration configuration) {
        return new AuthAccountFilterFactory(environment, configuration);
    }

    @Override
    public AuthAccountFilterFactory get() {
        return ChatComponentFactory.newInstance(this.environmentProvider.get(), this.sdkProvider.get());
    }
}
