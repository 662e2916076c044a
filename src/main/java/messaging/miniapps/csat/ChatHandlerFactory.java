/*
 * Builds a CsatCommitHandler from a chat request, a bot chat request use case, a coroutine context
 * scope, the chat UI, a chat notifier and an AppMetricaReporter. Nothing is cached: get pulls a
 * value from each provider every time and hands them to newInstance, which invokes the constructor
 * directly. Callers holding concrete values can call newInstance and bypass the providers
 * entirely.
 */
package messaging.miniapps.csat;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ChatRequest;

import app.bot.BotChatRequestUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;
import miniapp.CoroutineContextScope;
import miniapp.js.ChatNotifier;
import miniapp.js.ChatUi;

public final class ChatHandlerFactory implements Factory<CsatCommitHandler> {
    /**
     * requestProvider yields the ChatRequest, optionsProvider the BotChatRequestUseCase,
     * settingsProvider the CoroutineContextScope, uiProvider the ChatUi, notifierProvider the
     * ChatNotifier and componentProvider the AppMetricaReporter.
     */
    private final Provider<ChatRequest> requestProvider;
    private final Provider<BotChatRequestUseCase> optionsProvider;
    private final Provider<CoroutineContextScope> settingsProvider;
    private final Provider<ChatUi> uiProvider;
    private final Provider<ChatNotifier> notifierProvider;
    private final Provider<AppMetricaReporter> componentProvider;

    private ChatHandlerFactory(Provider<ChatRequest> requestProvider, Provider<BotChatRequestUseCase> optionsProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        this.requestProvider = requestProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.uiProvider = uiProvider;
        this.notifierProvider = notifierProvider;
        this.componentProvider = componentProvider;
    }

    public static ChatHandlerFactory create(Provider<ChatRequest> requestProvider, Provider<BotChatRequestUseCase> optionsProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        return new ChatHandlerFactory(requestProvider, optionsProvider, settingsProvider, uiProvider, notifierProvider, componentProvider);
    }

    public static CsatCommitHandler newInstance(ChatRequest chatRequest, BotChatRequestUseCase botChatRequestUseCase, CoroutineContextScope coroutineContextScope, ChatUi chatUi, ChatNotifier chatNotifier, AppMetricaReporter appMetricaReporter) {
        return new CsatCommitHandler(chatRequest, botChatRequestUseCase, coroutineContextScope, chatUi, chatNotifier, appMetricaReporter);
    }

    @Override
    public CsatCommitHandler get() {
        // Providers are called left to right. If one throws, the later ones in this argument list
        // are not called and no handler is built.
        return newInstance(requestProvider.get(), optionsProvider.get(), settingsProvider.get(), uiProvider.get(), notifierProvider.get(), componentProvider.get());
    }
}
