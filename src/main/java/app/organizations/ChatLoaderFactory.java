/*
 * Dagger factory that creates a HasMultipleOrganizationsUseCase from CoroutineDispatchers and a
 * GetPersonalInfoUseCase.
 */
package app.organizations;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLoaderFactory implements Factory {
    /**
     * Supplies the CoroutineDispatchers, the first constructor argument.
     */
    private final Provider sessionProvider;
    /**
     * Supplies the GetPersonalInfoUseCase, the second constructor argument.
     */
    private final Provider storageProvider;

    private ChatLoaderFactory(Provider sessionProvider, Provider storageProvider) {
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
    }

    public static ChatLoaderFactory create(Provider sessionProvider, Provider storageProvider) {
        return new ChatLoaderFactory(sessionProvider, storageProvider);
    }

    public static HasMultipleOrganizationsUseCase newInstance(CoroutineDispatchers session, GetPersonalInfoUseCase storage) {
        return new HasMultipleOrganizationsUseCase(session, storage);
    }

    @Override
    public HasMultipleOrganizationsUseCase get() {
        // Builds a new use case on each call, reading both providers in constructor argument
        // order.
        return newInstance((CoroutineDispatchers) this.sessionProvider.get(), (GetPersonalInfoUseCase) this.storageProvider.get());
    }
}
