/*
 * Produces a new UserDataFlowUseCase on each get() from CoroutineDispatchers and a
 * UserComponentScheduler supplied by two providers; unlike ChatControllerFactory, the dispatchers
 * come first.
 */
package app.di.factories3;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMembersFactory implements Factory {
    /**
     * Yields CoroutineDispatchers, not settings; get() casts to that type, and chatProvider must
     * yield the UserComponentScheduler.
     */
    private final Provider settingsProvider;

    private final Provider chatProvider;

    private ChatMembersFactory(Provider provider, Provider provider2) {
        this.settingsProvider = provider;
        this.chatProvider = provider2;
    }

    public static ChatMembersFactory create(Provider provider, Provider provider2) {
        return new ChatMembersFactory(provider, provider2);
    }

    public static UserDataFlowUseCase newChatMembers(CoroutineDispatchers messageStoreProvider, UserComponentScheduler repoProvider) {
        return new UserDataFlowUseCase(messageStoreProvider, repoProvider);
    }

    @Override
    public UserDataFlowUseCase get() {
        return newChatMembers((CoroutineDispatchers) this.settingsProvider.get(), (UserComponentScheduler) this.chatProvider.get());
    }
}
