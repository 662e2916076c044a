/*
 * Produces ChatOpenAction instances for Dagger from the messenger environment and a host provider,
 * both resolved from stored providers each time get runs.
 */
package app.alice.encoding;

import com.yandex.messaging.MessengerEnvironment;
import messenger.hosts.HostProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentFactory implements Factory<ChatOpenAction> {
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<HostProvider> hostProviderProvider;

    private EnvironmentFactory(Provider<MessengerEnvironment> environmentProvider, Provider<HostProvider> hostProviderProvider) {
        this.environmentProvider = environmentProvider;
        this.hostProviderProvider = hostProviderProvider;
    }

    @Override // javax.inject.Provider
    public ChatOpenAction get() {
        // The environment is resolved before the host provider, matching the ChatOpenAction
        // constructor order; the two arguments have different types, so swapping them here would
        // not compile.
        return newInstance(environmentProvider.get(), hostProviderProvider.get());
    }

    public static EnvironmentFactory create(Provider<MessengerEnvironment> environmentProvider, Provider<HostProvider> hostProviderProvider) {
        return new EnvironmentFactory(environmentProvider, hostProviderProvider);
    }

    /**
     * Direct construction without providers; returns a new ChatOpenAction per call.
     */
    public static ChatOpenAction newInstance(MessengerEnvironment environmentProvider, HostProvider hostProviderProvider) {
        return new ChatOpenAction(environmentProvider, hostProviderProvider);
    }
}
