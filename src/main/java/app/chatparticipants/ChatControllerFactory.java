/*
 * Dagger factory that assembles an AdminsPresenter from six providers. get() reads each provider
 * at call time, so every call builds a new presenter, while the static newInstance takes values
 * that are already resolved. Providers map to arguments by position, not by name: ownerProvider
 * yields the Router, sessionProvider the ChatRequestActions, itemProvider the ChatAdminsSource and
 * stateProvider the FragmentScope.
 */
package app.chatparticipants;

import app.navigation3.Router;
import app.navigation3.FragmentScope;
import app.chat.requests2.ChatRequestActions;
import app.chat.admins.ChatAdminsSource;

import com.yandex.messaging.ChatRequest;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory implements Factory {
    private final Provider itemProvider;
    private final Provider lazyProvider;
    private final Provider ownerProvider;
    private final Provider requestProvider;
    private final Provider sessionProvider;
    private final Provider stateProvider;

    private ChatControllerFactory(Provider ownerProvider, Provider sessionProvider, Provider requestProvider, Provider lazyProvider, Provider itemProvider, Provider stateProvider) {
        this.ownerProvider = ownerProvider;
        this.sessionProvider = sessionProvider;
        this.requestProvider = requestProvider;
        this.lazyProvider = lazyProvider;
        this.itemProvider = itemProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Arguments must follow the order of the AdminsPresenter constructor parameters they feed,
     * because get() casts each provider's result to the type at that position.
     */
    public static ChatControllerFactory create(Provider ownerProvider, Provider sessionProvider, Provider requestProvider, Provider lazyProvider, Provider itemProvider, Provider stateProvider) {
        return new ChatControllerFactory(ownerProvider, sessionProvider, requestProvider, lazyProvider, itemProvider, stateProvider);
    }

    public static AdminsPresenter newInstance(Router router, ChatRequestActions chatRequestActions, ChatRequest chatRequest, Lazy lazy, ChatAdminsSource chatAdminsSource, FragmentScope fragmentScope) {
        return new AdminsPresenter(router, chatRequestActions, chatRequest, lazy, chatAdminsSource, fragmentScope);
    }

    @Override
    public AdminsPresenter get() {
        // DoubleCheck.lazy wraps the fourth provider, so that dependency is created when the
        // presenter first asks for it and is then reused, rather than being built here.
        return newInstance((Router) this.ownerProvider.get(), (ChatRequestActions) this.sessionProvider.get(), (ChatRequest) this.requestProvider.get(), DoubleCheck.lazy(this.lazyProvider), (ChatAdminsSource) this.itemProvider.get(), (FragmentScope) this.stateProvider.get());
    }
}
