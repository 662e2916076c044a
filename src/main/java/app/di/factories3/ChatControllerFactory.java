/*
 * Produces a new CachedUserValueUseCase on each get() from a UserComponentScheduler and
 * CoroutineDispatchers supplied by two providers, passed through the static helper to the
 * constructor.
 */
package app.di.factories3;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory implements Factory {
    /**
     * Must yield a UserComponentScheduler; get() casts to that type regardless of the field name.
     */
    private final Provider chatProvider;

    private final Provider settingsProvider;

    private ChatControllerFactory(Provider provider, Provider provider2) {
        this.chatProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ChatControllerFactory create(Provider provider, Provider provider2) {
        return new ChatControllerFactory(provider, provider2);
    }

    /**
     * Argument order is scheduler then dispatchers, the reverse of ChatMembersFactory's helper.
     */
    public static CachedUserValueUseCase newChatController(UserComponentScheduler userComponentScheduler, CoroutineDispatchers settings) {
        return new CachedUserValueUseCase(userComponentScheduler, settings);
    }

    @Override
    public CachedUserValueUseCase get() {
        return newChatController((UserComponentScheduler) this.chatProvider.get(), (CoroutineDispatchers) this.settingsProvider.get());
    }
}
