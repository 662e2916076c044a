/*
 * Dagger factory that builds InitialLoginBrick from five injected dependencies: the auth starter
 * brick, authorization observable, auth storage, auth API and messaging configuration. create()
 * captures one provider per dependency. Each get() resolves them, casts them to their types and
 * passes them to newInstance, which constructs a new brick on every call.
 */
package chatlist;

import app.auth2.AuthStarterBrick;

import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModelFactory implements Factory {
    private final Provider authApiProvider;

    /**
     * The providers are untyped, so the caller must pass them in exactly this order. A misplaced
     * provider only surfaces as a ClassCastException when get() runs.
     */
    public static AuthViewModelFactory create(Provider starterBrickProvider, Provider authObservableProvider, Provider authStorageProvider, Provider authApiProvider, Provider configurationProvider) {
        return new AuthViewModelFactory(starterBrickProvider, authObservableProvider, authStorageProvider, authApiProvider, configurationProvider);
    }

    public static InitialLoginBrick newInstance(AuthStarterBrick authStarterBrick, AuthorizationObservable authorizationObservable, AuthStorage authStorage, AuthApi authApi, MessagingConfiguration messagingConfiguration) {
        return new InitialLoginBrick(authStarterBrick, authorizationObservable, authStorage, authApi, messagingConfiguration);
    }

    private final Provider authObservableProvider;

    @Override // javax.inject.Provider
    public InitialLoginBrick get() {
        // Each get() makes one get() call on every provider. Whether that yields a shared or a
        // fresh dependency depends on how each provider is scoped.
        return newInstance((AuthStarterBrick) this.starterBrickProvider.get(), (AuthorizationObservable) this.authObservableProvider.get(), (AuthStorage) this.authStorageProvider.get(), (AuthApi) this.authApiProvider.get(), (MessagingConfiguration) this.configurationProvider.get());
    }

    private final Provider authStorageProvider;

    private final Provider configurationProvider;

    private final Provider starterBrickProvider;

    /**
     * Private, so instances come only from create(). The fields keep the providers for the
     * factory's whole life.
     */
    private AuthViewModelFactory(Provider starterBrickProvider, Provider authObservableProvider, Provider authStorageProvider, Provider authApiProvider, Provider configurationProvider) {
        this.starterBrickProvider = starterBrickProvider;
        this.authObservableProvider = authObservableProvider;
        this.authStorageProvider = authStorageProvider;
        this.authApiProvider = authApiProvider;
        this.configurationProvider = configurationProvider;
    }

}
