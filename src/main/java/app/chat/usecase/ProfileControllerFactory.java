/*
 * Dagger factory that builds a ChatInfoFlowUseCase from a GetChatInfoUseCase provider and a
 * CoroutineDispatchers provider. create() captures both providers, and each get() resolves them
 * and delegates to newInstance.
 */
package app.chat.usecase;

import com.yandex.messaging.internal.GetChatInfoUseCase;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileControllerFactory implements Factory<ChatInfoFlowUseCase> {
    private final Provider<GetChatInfoUseCase> profileProvider;
    private final Provider<CoroutineDispatchers> settingsProvider;

    private ProfileControllerFactory(Provider<GetChatInfoUseCase> profileProvider, Provider<CoroutineDispatchers> settingsProvider) {
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ChatInfoFlowUseCase get() {
        return newInstance(this.profileProvider.get(), this.settingsProvider.get());
    }

    public static ProfileControllerFactory create(Provider<GetChatInfoUseCase> profileProvider, Provider<CoroutineDispatchers> settingsProvider) {
        return new ProfileControllerFactory(profileProvider, settingsProvider);
    }

    /**
     * Lets a caller that already holds both dependencies build the use case without providers;
     * get() is this same call with freshly resolved values.
     */
    public static ChatInfoFlowUseCase newInstance(GetChatInfoUseCase profile, CoroutineDispatchers settings) {
        return new ChatInfoFlowUseCase(profile, settings);
    }
}
