/*
 * Dagger factory that builds an OrganizationStatusUseCase from CoroutineDispatchers, a
 * UserComponentScheduler and a GetCurrentOrganizationUseCase. The three values are read from their
 * providers each time get is called.
 */
package app.organizations;

import organization.GetCurrentOrganizationUseCase;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory {
    /**
     * Yields the CoroutineDispatchers, the first constructor argument.
     */
    private final Provider chatProvider;
    /**
     * Yields the UserComponentScheduler, the second constructor argument.
     */
    private final Provider clientProvider;
    /**
     * Yields the GetCurrentOrganizationUseCase, the third constructor argument.
     */
    private final Provider dispatcherProvider;

    private ControllerFactory(Provider chatProvider, Provider clientProvider, Provider dispatcherProvider) {
        this.chatProvider = chatProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ControllerFactory create(Provider chatProvider, Provider clientProvider, Provider dispatcherProvider) {
        return new ControllerFactory(chatProvider, clientProvider, dispatcherProvider);
    }

    /**
     * Parameter names follow the provider fields rather than the types: chat is the dispatchers,
     * client the scheduler, dispatcher the organization use case.
     */
    public static OrganizationStatusUseCase newInstance(CoroutineDispatchers chat, UserComponentScheduler client, GetCurrentOrganizationUseCase dispatcher) {
        return new OrganizationStatusUseCase(chat, client, dispatcher);
    }

    @Override
    public OrganizationStatusUseCase get() {
        return newInstance((CoroutineDispatchers) this.chatProvider.get(), (UserComponentScheduler) this.clientProvider.get(), (GetCurrentOrganizationUseCase) this.dispatcherProvider.get());
    }
}
