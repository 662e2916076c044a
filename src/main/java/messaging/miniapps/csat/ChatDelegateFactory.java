/*
 * Assembles a ChatDelegate from six providers: the chat request, a bot chat request use case, a
 * coroutine context scope, the chat UI, a chat notifier and the metrics reporter. create stores
 * the providers. get reads each one and passes the values through newInstance, which calls the
 * constructor, so every get yields a separate ChatDelegate. ChatHandlerFactory takes the same six
 * dependencies in the same order to build a CsatCommitHandler.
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

public final class ChatDelegateFactory implements Factory<ChatDelegate> {
    private final Provider<ChatRequest> requestProvider;
    /**
     * The names do not reflect the types: optionsProvider supplies the BotChatRequestUseCase,
     * settingsProvider the CoroutineContextScope and componentProvider the AppMetricaReporter.
     */
    private final Provider<BotChatRequestUseCase> optionsProvider;
    private final Provider<CoroutineContextScope> settingsProvider;
    private final Provider<ChatUi> uiProvider;
    private final Provider<ChatNotifier> notifierProvider;
    private final Provider<AppMetricaReporter> componentProvider;

    private ChatDelegateFactory(Provider<ChatRequest> requestProvider, Provider<BotChatRequestUseCase> optionsProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        this.requestProvider = requestProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.uiProvider = uiProvider;
        this.notifierProvider = notifierProvider;
        this.componentProvider = componentProvider;
    }

    public static ChatDelegateFactory create(Provider<ChatRequest> requestProvider, Provider<BotChatRequestUseCase> optionsProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        return new ChatDelegateFactory(requestProvider, optionsProvider, settingsProvider, uiProvider, notifierProvider, componentProvider);
    }

    public static ChatDelegate newInstance(ChatRequest chatRequest, BotChatRequestUseCase botChatRequestUseCase, CoroutineContextScope coroutineContextScope, ChatUi chatUi, ChatNotifier chatNotifier, AppMetricaReporter appMetricaReporter) {
        return new ChatDelegate(chatRequest, botChatRequestUseCase, coroutineContextScope, chatUi, chatNotifier, appMetricaReporter);
    }

    @Override
    public ChatDelegate get() {
        // All six types differ, so the compiler checks the argument order. Each provider is
        // consulted once per call, left to right.
        return newInstance(requestProvider.get(), optionsProvider.get(), settingsProvider.get(), uiProvider.get(), notifierProvider.get(), componentProvider.get());
    }
}
