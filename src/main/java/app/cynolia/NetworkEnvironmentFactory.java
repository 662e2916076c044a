/*
 * Builds GapsRemoteSource on demand: each get call takes an API client and an environment from the
 * two stored providers, casts them and passes both to newInstance. A provider yielding the wrong
 * type fails only when get runs, through the cast.
 */
package app.cynolia;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; the first provider must yield MessagingApi and the second MessengerEnvironment.
 */
public final class NetworkEnvironmentFactory implements Factory<GapsRemoteSource> {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private NetworkEnvironmentFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NetworkEnvironmentFactory create(Provider firstProvider, Provider secondProvider) {
        return new NetworkEnvironmentFactory(firstProvider, secondProvider);
    }


    public static GapsRemoteSource newInstance(MessagingApi api, MessengerEnvironment env) {
        return new GapsRemoteSource(api, env);
    }

    @Override
    public GapsRemoteSource get() {
        // A new remote source is built on each call; this factory keeps no instance.
        return newInstance((MessagingApi) this.firstProvider.get(), (MessengerEnvironment) this.secondProvider.get());
    }
}
