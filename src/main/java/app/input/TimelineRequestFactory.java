/*
 * Dagger factory that builds an InputStateController from a chat request, a chat event source, a
 * fragment scope, authorization and restrictions observables, an AvailabilityFragmentAdapter and a
 * chat view config. create captures seven providers. get resolves each one once per call and
 * passes the values to newInstance, which calls the constructor directly. The adapter argument has
 * the type that LazyQuadFactory produces, so that factory can serve as the source of this
 * dependency.
 */
package app.input;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatEventSource;
import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation3.FragmentScope;

public final class TimelineRequestFactory implements Factory<InputStateController> {
    private final Provider<ChatRequest> chatRequestProvider;
    private final Provider<ChatEventSource> chatEventSourceProvider;
    private final Provider<FragmentScope> scopeProvider;
    private final Provider<AuthorizationObservable> authorizationObservableProvider;
    private final Provider<RestrictionsObservable> restrictionsObservableProvider;
    /**
     * Provides the adapter passed as the sixth constructor argument.
     */
    private final Provider<AvailabilityFragmentAdapter> fragmentAdapterProvider;
    private final Provider<ChatViewConfig> chatViewConfigProvider;

    private TimelineRequestFactory(
        Provider<ChatRequest> chatRequestProvider,
        Provider<ChatEventSource> chatEventSourceProvider,
        Provider<FragmentScope> scopeProvider,
        Provider<AuthorizationObservable> authorizationObservableProvider,
        Provider<RestrictionsObservable> restrictionsObservableProvider,
        Provider<AvailabilityFragmentAdapter> fragmentAdapterProvider,
        Provider<ChatViewConfig> chatViewConfigProvider) {
        this.chatRequestProvider = chatRequestProvider;
        this.chatEventSourceProvider = chatEventSourceProvider;
        this.scopeProvider = scopeProvider;
        this.authorizationObservableProvider = authorizationObservableProvider;
        this.restrictionsObservableProvider = restrictionsObservableProvider;
        this.fragmentAdapterProvider = fragmentAdapterProvider;
        this.chatViewConfigProvider = chatViewConfigProvider;
    }

    public static TimelineRequestFactory create(
        Provider<ChatRequest> chatRequestProvider,
        Provider<ChatEventSource> chatEventSourceProvider,
        Provider<FragmentScope> scopeProvider,
        Provider<AuthorizationObservable> authorizationObservableProvider,
        Provider<RestrictionsObservable> restrictionsObservableProvider,
        Provider<AvailabilityFragmentAdapter> fragmentAdapterProvider,
        Provider<ChatViewConfig> chatViewConfigProvider) {
        return new TimelineRequestFactory(chatRequestProvider, chatEventSourceProvider, scopeProvider, authorizationObservableProvider, restrictionsObservableProvider, fragmentAdapterProvider, chatViewConfigProvider);
    }

    /**
     * Lets a caller build the controller from resolved values. The parameter order must match the
     * InputStateController constructor.
     */
    public static InputStateController newInstance(
        ChatRequest chatRequest,
        ChatEventSource chatEventSource,
        FragmentScope scope,
        AuthorizationObservable authorizationObservable,
        RestrictionsObservable restrictionsObservable,
        AvailabilityFragmentAdapter fragmentAdapter,
        ChatViewConfig chatViewConfig) {
        return new InputStateController(chatRequest, chatEventSource, scope, authorizationObservable, restrictionsObservable, fragmentAdapter, chatViewConfig);
    }

    @Override
    public InputStateController get() {
        return newInstance(chatRequestProvider.get(),
            chatEventSourceProvider.get(),
            scopeProvider.get(),
            authorizationObservableProvider.get(),
            restrictionsObservableProvider.get(),
            fragmentAdapterProvider.get(),
            chatViewConfigProvider.get());
    }
}
