/*
 * Dagger factory that builds a new BubblesAvailability from the MessagingConfiguration its
 * provider returns on each get(); newInstance builds one from a configuration passed in directly.
 */
package app.notifications;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkSessionFactory implements Factory {
    private final Provider provider;

    private SdkSessionFactory(Provider provider) {
        this.provider = provider;
    }

    public static SdkSessionFactory create(Provider provider) {
        return new SdkSessionFactory(provider);
    }

    public static BubblesAvailability newInstance(MessagingConfiguration messagingConfiguration) {
        return new BubblesAvailability(messagingConfiguration);
    }

    @Override
    public BubblesAvailability get() {
        return newInstance((MessagingConfiguration) provider.get());
    }
}
