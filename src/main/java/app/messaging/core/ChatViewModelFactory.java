/*
 * Dagger factory for SyriRaSubscriber. It takes the lifecycle, chat request, chat component
 * manager and translator presenter providers, but no dispatchers, use case or throttle. get()
 * resolves each provider and hands the values, in constructor order, to newInstance().
 * newInstance() also serves callers that already hold the dependencies.
 */
package app.messaging.core;

import androidx.lifecycle.Lifecycle;

import app.di.factories.TranslatorChatPresenter;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SyriRaSubscriber from four providers; like the presenter factory it returns a
 * new instance on every get() call.
 */
public final class ChatViewModelFactory implements Factory<SyriRaSubscriber> {
    private final Provider<Lifecycle> lifecycleProvider;
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    private final Provider<TranslatorChatPresenter> translatorPresenterProvider;

    private ChatViewModelFactory(Provider<Lifecycle> lifecycleProvider,
                                 Provider<ChatRequest> requestProvider,
                                 Provider<ChatComponentManager> chatComponentManagerProvider,
                                 Provider<TranslatorChatPresenter> translatorPresenterProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.requestProvider = requestProvider;
        this.chatComponentManagerProvider = chatComponentManagerProvider;
        this.translatorPresenterProvider = translatorPresenterProvider;
    }

    public static ChatViewModelFactory create(Provider<Lifecycle> lifecycleProvider,
                                              Provider<ChatRequest> requestProvider,
                                              Provider<ChatComponentManager> chatComponentManagerProvider,
                                              Provider<TranslatorChatPresenter> translatorPresenterProvider) {
        // Stores the providers only; nothing is resolved until get().
        return new ChatViewModelFactory(lifecycleProvider, requestProvider,
                chatComponentManagerProvider, translatorPresenterProvider);
    }

    /**
     * Takes resolved dependencies directly; the argument order mirrors the
     * SyriRaSubscriber constructor and must change with it.
     */
    public static SyriRaSubscriber newInstance(Lifecycle lifecycle, ChatRequest request,
                                                        ChatComponentManager chatComponentManager,
                                                        TranslatorChatPresenter translatorPresenter) {
        // The four parameter types all differ, so a mismatch with the constructor order is caught
        // at compile time rather than swapping values.
        return new SyriRaSubscriber(lifecycle, request, chatComponentManager, translatorPresenter);
    }

    @Override
    public SyriRaSubscriber get() {
        // Providers resolve in the order lifecycle, request, component manager, translator
        // presenter. If one throws, the later ones never run and no subscriber is built.
        return newInstance(lifecycleProvider.get(), requestProvider.get(),
                chatComponentManagerProvider.get(), translatorPresenterProvider.get());
    }
}
