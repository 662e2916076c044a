/*
 * Dagger factory for MediaBrowserNavigator, combining an ExistingChatRequest with a Router. Both
 * dependencies come from providers stored at construction. get() resolves them and forwards them
 * to createWithArgs, which calls the navigator constructor.
 */
package app.mediabrowser;

import app.navigation3.Router;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExistingChatControllerFactory implements Factory<MediaBrowserNavigator> {
    private final Provider<ExistingChatRequest> requestProvider;
    private final Provider<Router> sessionProvider;

    private ExistingChatControllerFactory(Provider<ExistingChatRequest> requestProvider, Provider<Router> sessionProvider) {
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ExistingChatControllerFactory create(Provider<ExistingChatRequest> requestProvider, Provider<Router> sessionProvider) {
        return new ExistingChatControllerFactory(requestProvider, sessionProvider);
    }

    public static MediaBrowserNavigator createWithArgs(ExistingChatRequest request, Router session) {
        return new MediaBrowserNavigator(request, session);
    }

    @Override // javax.inject.Provider
    public MediaBrowserNavigator get() {
        // The request is resolved before the router, matching the navigator constructor's
        // parameter order. Every call returns a new navigator.
        return createWithArgs(this.requestProvider.get(), this.sessionProvider.get());
    }
}
