/*
 * Dagger factory that builds a GetTranslationStatusUseCase from CoroutineDispatchers and a
 * ChatComponentManager. It resolves both providers on every get() and creates a new use case each
 * time.
 */
package app.di.factories;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<GetTranslationStatusUseCase> {
    /**
     * sessionProvider holds the dispatchers, which come first in the constructor, ahead of the
     * chat component manager.
     */
    private final Provider<CoroutineDispatchers> sessionProvider;
    private final Provider<ChatComponentManager> chatProvider;

    private ChatSessionFactory(Provider<CoroutineDispatchers> provider, Provider<ChatComponentManager> provider2) {
        this.sessionProvider = provider;
        this.chatProvider = provider2;
    }

    public static ChatSessionFactory create(Provider<CoroutineDispatchers> provider, Provider<ChatComponentManager> provider2) {
        return new ChatSessionFactory(provider, provider2);
    }

    public static GetTranslationStatusUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ChatComponentManager chatComponentManager) {
        return new GetTranslationStatusUseCase(coroutineDispatchers, chatComponentManager);
    }

    @Override
    public GetTranslationStatusUseCase get() {
        // Swapping the two arguments would not compile, since their types differ.
        return newInstance(this.sessionProvider.get(), this.chatProvider.get());
    }
}
