/*
 * Produces ThreadCountUseCase, whose third dependency is a CacheCountUseCase such as the one
 * ChatStorageFactory builds; create stores three providers and get resolves them in order.
 */
package messaging;

import com.yandex.messaging.internal.ThreadChatConfig;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; each get builds a new ThreadCountUseCase from its providers.
 */
public final class ChatFactory implements Factory {
    private final Provider threadChatConfigProvider;
    private final Provider dispatchersProvider;
    /**
     * Must yield a CacheCountUseCase; get casts its result to that type and fails with
     * ClassCastException otherwise.
     */
    private final Provider directiveHandlerProvider;

    private ChatFactory(Provider threadChatConfigProvider, Provider dispatchersProvider, Provider directiveHandlerProvider) {
        this.threadChatConfigProvider = threadChatConfigProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.directiveHandlerProvider = directiveHandlerProvider;
    }

    public static ChatFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatFactory(provider, provider2, provider3);
    }

    /**
     * Builds the use case directly from already resolved dependencies, without any provider.
     */
    public static ThreadCountUseCase newInstance(ThreadChatConfig threadChatConfig, CoroutineDispatchers dispatchers, CacheCountUseCase directiveHandler) {
        return new ThreadCountUseCase(threadChatConfig, dispatchers, directiveHandler);
    }

    @Override
    public ThreadCountUseCase get() {
        return newInstance((ThreadChatConfig) this.threadChatConfigProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get(), (CacheCountUseCase) this.directiveHandlerProvider.get());
    }
}
