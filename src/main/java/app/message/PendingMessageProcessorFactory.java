/*
 * Builds a PendingMessageManager from five injected providers. create stores the providers. get
 * pulls one value from each provider and passes them to newInstance, which calls the constructor
 * directly. newInstance can also be called with ready-made values, which bypasses the providers.
 * No instance is kept here, so every get call constructs a new manager.
 */
package app.message;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.pending.PendingMessageManager;
import com.yandex.messaging.internal.pending.ProcessingMessageRegistry;

import app.factories.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PendingMessageProcessorFactory implements Factory<PendingMessageManager> {
    /**
     * Provider field names do not match their types, so read the declared type parameter to see
     * what each one supplies; for example, chatProvider yields CoroutineDispatchers and
     * storeProvider yields MessageFactory.
     */
    private final Provider<CoroutineDispatchers> chatProvider;
    private final Provider<ProcessingMessageRegistry> queueProvider;
    private final Provider<LifecycleDispatcher> outgoingProvider;
    private final Provider<MessageFactory> storeProvider;
    private final Provider<AppDatabase> databaseProvider;

    private PendingMessageProcessorFactory(Provider<CoroutineDispatchers> chatProvider, Provider<ProcessingMessageRegistry> queueProvider, Provider<LifecycleDispatcher> outgoingProvider, Provider<MessageFactory> storeProvider, Provider<AppDatabase> databaseProvider) {
        this.chatProvider = chatProvider;
        this.queueProvider = queueProvider;
        this.outgoingProvider = outgoingProvider;
        this.storeProvider = storeProvider;
        this.databaseProvider = databaseProvider;
    }

    public static PendingMessageProcessorFactory create(Provider<CoroutineDispatchers> chatProvider, Provider<ProcessingMessageRegistry> queueProvider, Provider<LifecycleDispatcher> outgoingProvider, Provider<MessageFactory> storeProvider, Provider<AppDatabase> databaseProvider) {
        return new PendingMessageProcessorFactory(chatProvider, queueProvider, outgoingProvider, storeProvider, databaseProvider);
    }

    public static PendingMessageManager newInstance(CoroutineDispatchers coroutineDispatchers, ProcessingMessageRegistry processingMessageRegistry, LifecycleDispatcher lifecycleDispatcher, MessageFactory messageFactory, AppDatabase appDatabase) {
        return new PendingMessageManager(coroutineDispatchers, processingMessageRegistry, lifecycleDispatcher, messageFactory, appDatabase);
    }

    @Override
    public PendingMessageManager get() {
        // Providers are read left to right, in constructor-parameter order. All five types differ,
        // so a swapped argument would fail to compile rather than wire the wrong value.
        return newInstance(chatProvider.get(), queueProvider.get(), outgoingProvider.get(), storeProvider.get(), databaseProvider.get());
    }
}
