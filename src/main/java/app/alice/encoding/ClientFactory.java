/*
 * Supplies RepetitiveCallFactory objects to Dagger, each built around a Connection taken from the
 * stored provider on every get call, so a new factory is made per request while the Connection's
 * lifetime follows its own provider.
 */
package app.alice.encoding;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientFactory implements Factory<RepetitiveCallFactory> {
    private final Provider<Connection> connectionProvider;

    private ClientFactory(Provider<Connection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override // javax.inject.Provider
    public RepetitiveCallFactory get() {
        return newInstance(connectionProvider.get());
    }

    public static ClientFactory create(Provider<Connection> connectionProvider) {
        return new ClientFactory(connectionProvider);
    }

    public static RepetitiveCallFactory newInstance(Connection connectionProvider) {
        return new RepetitiveCallFactory(connectionProvider);
    }
}
