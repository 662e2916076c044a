/*
 * Dagger factory for PassportAuthBrick. It keeps six providers: auth starter brick, authorization
 * observable, auth storage, auth API, chat request state and router. Each get() resolves all six
 * in that order, casts each one, and passes them to newInstance, which constructs a new brick
 * every time.
 */
package chatlist;

import app.auth2.AuthStarterBrick;
import app.chat.state.ChatRequestState;
import app.navigation3.Router;

import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.auth.AuthorizationObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory {
    private final Provider starterBrickProvider;

    @Override // javax.inject.Provider
    public PassportAuthBrick get() {
        // Because the providers are raw types, a provider bound to the wrong dependency is caught
        // only here, as a ClassCastException on the matching cast.
        return newInstance((AuthStarterBrick) this.starterBrickProvider.get(), (AuthorizationObservable) this.authObservableProvider.get(), (AuthStorage) this.authStorageProvider.get(), (AuthApi) this.authApiProvider.get(), (ChatRequestState) this.chatRequestStateProvider.get(), (Router) this.routerProvider.get());
    }

    private final Provider routerProvider;

    /**
     * The six arguments go to the constructor in the same positions, and that order must match
     * get().
     */
    public static ChatScreenFactory create(Provider starterBrickProvider, Provider authObservableProvider, Provider authStorageProvider, Provider authApiProvider, Provider chatRequestStateProvider, Provider routerProvider) {
        return new ChatScreenFactory(starterBrickProvider, authObservableProvider, authStorageProvider, authApiProvider, chatRequestStateProvider, routerProvider);
    }

    /**
     * This static entry point lets generated component code build the brick directly from resolved
     * values without making a factory.
     */
    public static PassportAuthBrick newInstance(AuthStarterBrick authStarterBrick, AuthorizationObservable authorizationObservable, AuthStorage authStorage, AuthApi authApi, ChatRequestState chatRequestState, Router router) {
        return new PassportAuthBrick(authStarterBrick, authorizationObservable, authStorage, authApi, chatRequestState, router);
    }

    private final Provider chatRequestStateProvider;

    private final Provider authApiProvider;

    /**
     * Private constructor. The final fields are assigned once here and never replaced, so a
     * factory always draws from the same six providers.
     */
    private ChatScreenFactory(Provider starterBrickProvider, Provider authObservableProvider, Provider authStorageProvider, Provider authApiProvider, Provider chatRequestStateProvider, Provider routerProvider) {
        this.starterBrickProvider = starterBrickProvider;
        this.authObservableProvider = authObservableProvider;
        this.authStorageProvider = authStorageProvider;
        this.authApiProvider = authApiProvider;
        this.chatRequestStateProvider = chatRequestStateProvider;
        this.routerProvider = routerProvider;
    }

    private final Provider authStorageProvider;

    private final Provider authObservableProvider;

}
