/*
 * Dagger factory for PlaqueFragmentAdapter, built from a GetPersonalInfoUseCase, a
 * ClipboardController and a ChatCreateController taken from three providers. get() resolves each
 * provider and passes the values to createWithArgs, which the generated graph may also call with
 * instances it already has.
 */
package app.invitelink;

import app.common.ClipboardController;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<PlaqueFragmentAdapter> {
    private final Provider<ChatCreateController> dependenciesProvider;
    private final Provider<ClipboardController> storeProvider;

    private final Provider<GetPersonalInfoUseCase> messengerProvider;

    private ChatScreenFactory(Provider<GetPersonalInfoUseCase> messengerProvider, Provider<ClipboardController> storeProvider, Provider<ChatCreateController> dependenciesProvider) {
        this.messengerProvider = messengerProvider;
        this.storeProvider = storeProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    public static ChatScreenFactory create(Provider<GetPersonalInfoUseCase> messengerProvider, Provider<ClipboardController> storeProvider, Provider<ChatCreateController> dependenciesProvider) {
        return new ChatScreenFactory(messengerProvider, storeProvider, dependenciesProvider);
    }

    public static PlaqueFragmentAdapter createWithArgs(GetPersonalInfoUseCase messenger, ClipboardController store, ChatCreateController dependencies) {
        return new PlaqueFragmentAdapter(messenger, store, dependencies);
    }

    @Override // javax.inject.Provider
    public PlaqueFragmentAdapter get() {
        // Arguments are passed in the adapter constructor's positional order, which differs from
        // the field declaration order. Each call yields a new adapter.
        return createWithArgs(this.messengerProvider.get(), this.storeProvider.get(), this.dependenciesProvider.get());
    }
}
