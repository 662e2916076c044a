/*
 * Builds GetCynoLiaUseCase on demand: create stores three providers, and each get call pulls one
 * value from every provider, casts it and hands all three to newInstance, which calls the
 * constructor. Because the providers are raw, a wrong order surfaces only as a ClassCastException
 * when get runs.
 */
package app.cynolia;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.authorized.UserComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; the providers must supply UserComponentManager, CoroutineDispatchers and
 * MessengerEnvironment in that order.
 */
public final class AuthorizedServiceFactory implements Factory<GetCynoLiaUseCase> {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    /**
     * Private, so instances come only through create.
     */
    private AuthorizedServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static AuthorizedServiceFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new AuthorizedServiceFactory(firstProvider, secondProvider, thirdProvider);
    }


    /**
     * Lets callers build the use case directly from ready values, bypassing the providers.
     */
    public static GetCynoLiaUseCase newInstance(UserComponentManager manager, CoroutineDispatchers dispatchers, MessengerEnvironment env) {
        return new GetCynoLiaUseCase(manager, dispatchers, env);
    }

    @Override
    public GetCynoLiaUseCase get() {
        // Each call asks every provider again, so whether dependencies are shared depends on how
        // those providers are scoped.
        return newInstance(
                (UserComponentManager) this.firstProvider.get(),
                (CoroutineDispatchers) this.secondProvider.get(),
                (MessengerEnvironment) this.thirdProvider.get()
        );
    }
}
