/*
 * Dagger factory for SyriRaPresenter that holds one provider per constructor argument. The
 * constructor is private, so create() is the only way to get a factory. get() resolves all seven
 * providers and passes the values to newInstance(), which also builds a presenter for callers
 * holding resolved values. The class caches nothing, so whether presenters share dependencies
 * depends only on how the supplied providers are scoped.
 */
package app.messaging.core;

import androidx.lifecycle.Lifecycle;

import app.di.factories.GetSyriRaUseCase;
import app.di.factories.TranslatorChatPresenter;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SyriRaPresenter from seven providers; each get() resolves every dependency
 * again and returns a new presenter.
 */
public final class ChatPresenterFactory implements Factory<SyriRaPresenter> {
    /**
     * None of these fields is null-checked. A null provider passed to create() only surfaces as a
     * NullPointerException on the first get().
     */
    private final Provider<Lifecycle> lifecycleProvider;
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<GetSyriRaUseCase> useCaseProvider;
    private final Provider<TranslatorChatPresenter> translatorPresenterProvider;
    private final Provider<TranslationThrottle> throttleProvider;

    private ChatPresenterFactory(Provider<Lifecycle> lifecycleProvider,
                                 Provider<ChatRequest> requestProvider,
                                 Provider<ChatComponentManager> chatComponentManagerProvider,
                                 Provider<CoroutineDispatchers> dispatchersProvider,
                                 Provider<GetSyriRaUseCase> useCaseProvider,
                                 Provider<TranslatorChatPresenter> translatorPresenterProvider,
                                 Provider<TranslationThrottle> throttleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.requestProvider = requestProvider;
        this.chatComponentManagerProvider = chatComponentManagerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.useCaseProvider = useCaseProvider;
        this.translatorPresenterProvider = translatorPresenterProvider;
        this.throttleProvider = throttleProvider;
    }

    public static ChatPresenterFactory create(Provider<Lifecycle> lifecycleProvider,
                                              Provider<ChatRequest> requestProvider,
                                              Provider<ChatComponentManager> chatComponentManagerProvider,
                                              Provider<CoroutineDispatchers> dispatchersProvider,
                                              Provider<GetSyriRaUseCase> useCaseProvider,
                                              Provider<TranslatorChatPresenter> translatorPresenterProvider,
                                              Provider<TranslationThrottle> throttleProvider) {
        // Only stores the providers; none of them is called until get().
        return new ChatPresenterFactory(lifecycleProvider, requestProvider, chatComponentManagerProvider,
                dispatchersProvider, useCaseProvider, translatorPresenterProvider, throttleProvider);
    }

    /**
     * Static entry point for building a presenter from already-resolved values without providers;
     * parameter order must stay in step with the SyriRaPresenter constructor.
     */
    public static SyriRaPresenter newInstance(Lifecycle lifecycle, ChatRequest request,
                                                       ChatComponentManager chatComponentManager,
                                                       CoroutineDispatchers dispatchers,
                                                       GetSyriRaUseCase useCase,
                                                       TranslatorChatPresenter translatorPresenter,
                                                       TranslationThrottle throttle) {
        // All seven parameter types differ, so an order that drifts from the constructor's fails
        // to compile rather than silently swapping values.
        return new SyriRaPresenter(lifecycle, request, chatComponentManager, dispatchers,
                useCase, translatorPresenter, throttle);
    }

    @Override
    public SyriRaPresenter get() {
        // Providers are called in the listed order on every call. A provider that throws stops the
        // chain before later providers run and before any presenter exists.
        return newInstance(lifecycleProvider.get(), requestProvider.get(),
                chatComponentManagerProvider.get(), dispatchersProvider.get(),
                useCaseProvider.get(), translatorPresenterProvider.get(), throttleProvider.get());
    }
}
