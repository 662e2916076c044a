/*
 * Supplies ConnectionStatusUseCase instances built from CoroutineDispatchers and a
 * ConnectionStatusSource. create stores the providers, which are asked for values only when get
 * runs. newInstance then constructs a new use case each time.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.ConnectionStatusSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLoaderFactory implements Factory<ConnectionStatusUseCase> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<ConnectionStatusSource> dispatcher;

    private ChatLoaderFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ConnectionStatusSource> dispatcher) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.dispatcher = dispatcher;
    }

    @Override
    public ConnectionStatusUseCase get() {
        // coroutineDispatchers is resolved first and dispatcher second, matching the constructor's
        // parameter order.
        return newInstance(coroutineDispatchers.get(), dispatcher.get());
    }

    public static ChatLoaderFactory create(
            Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ConnectionStatusSource> dispatcher) {
        return new ChatLoaderFactory(coroutineDispatchers, dispatcher);
    }

    public static ConnectionStatusUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ConnectionStatusSource dispatcher) {
        // Static, so code that already holds both dependencies can skip the providers.
        return new ConnectionStatusUseCase(coroutineDispatchers, dispatcher);
    }
}
