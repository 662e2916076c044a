/*
 * Dagger factory that builds a MembersPresenter from six providers, reading each one on every
 * get() so that each call yields a new presenter. The static newInstance takes ready values for
 * callers that already hold them. Providers map to arguments by position: chatProvider yields the
 * Router, membersProvider the CachedAdminsSource, sessionProvider the ChatRequestActions and
 * routerProvider the ScopeProvider.
 */
package app.chatparticipants;

import app.navigation3.Router;
import app.factories.ScopeProvider;
import app.chat.requests2.ChatRequestActions;
import app.chat.admins.CachedAdminsSource;

import com.yandex.messaging.ChatRequest;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory {
    private final Provider chatProvider;
    private final Provider lazyProvider;
    private final Provider membersProvider;
    private final Provider requestProvider;
    private final Provider routerProvider;
    private final Provider sessionProvider;

    private ChatPresenterFactory(Provider chatProvider, Provider membersProvider, Provider lazyProvider, Provider requestProvider, Provider sessionProvider, Provider routerProvider) {
        this.chatProvider = chatProvider;
        this.membersProvider = membersProvider;
        this.lazyProvider = lazyProvider;
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Provider order here follows the MembersPresenter constructor. Swapping two arguments hands a
     * provider to the wrong cast in get(), which then fails at runtime with a ClassCastException.
     */
    public static ChatPresenterFactory create(Provider chatProvider, Provider membersProvider, Provider lazyProvider, Provider requestProvider, Provider sessionProvider, Provider routerProvider) {
        return new ChatPresenterFactory(chatProvider, membersProvider, lazyProvider, requestProvider, sessionProvider, routerProvider);
    }

    public static MembersPresenter newInstance(Router router, CachedAdminsSource cachedAdminsSource, Lazy lazy, ChatRequest chatRequest, ChatRequestActions chatRequestActions, ScopeProvider scopeProvider) {
        return new MembersPresenter(router, cachedAdminsSource, lazy, chatRequest, chatRequestActions, scopeProvider);
    }

    @Override
    public MembersPresenter get() {
        // Only the third argument is wrapped with DoubleCheck.lazy, so that dependency is deferred
        // until the presenter first asks for it and is cached after that.
        return newInstance((Router) this.chatProvider.get(), (CachedAdminsSource) this.membersProvider.get(), DoubleCheck.lazy(this.lazyProvider), (ChatRequest) this.requestProvider.get(), (ChatRequestActions) this.sessionProvider.get(), (ScopeProvider) this.routerProvider.get());
    }
}
