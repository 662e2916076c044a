/*
 * Builds a SetHeightHandler from the chat request, a coroutine context scope, the chat UI, a chat
 * notifier and an AppMetricaReporter. It takes the same dependencies as ChatDelegateFactory minus
 * the BotChatRequestUseCase. get resolves each provider on every call and returns a new handler
 * through newInstance, which can also take concrete values directly.
 */
package messaging.miniapps.csat;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;
import miniapp.CoroutineContextScope;
import miniapp.js.ChatNotifier;
import miniapp.js.ChatUi;

public final class ChatSenderFactory implements Factory<SetHeightHandler> {
    private final Provider<ChatRequest> requestProvider;
    /**
     * The field names do not match these types: settingsProvider supplies the
     * CoroutineContextScope and componentProvider the AppMetricaReporter.
     */
    private final Provider<CoroutineContextScope> settingsProvider;
    private final Provider<ChatUi> uiProvider;
    private final Provider<ChatNotifier> notifierProvider;
    private final Provider<AppMetricaReporter> componentProvider;

    private ChatSenderFactory(Provider<ChatRequest> requestProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        this.requestProvider = requestProvider;
        this.settingsProvider = settingsProvider;
        this.uiProvider = uiProvider;
        this.notifierProvider = notifierProvider;
        this.componentProvider = componentProvider;
    }

    public static ChatSenderFactory create(Provider<ChatRequest> requestProvider, Provider<CoroutineContextScope> settingsProvider, Provider<ChatUi> uiProvider, Provider<ChatNotifier> notifierProvider, Provider<AppMetricaReporter> componentProvider) {
        return new ChatSenderFactory(requestProvider, settingsProvider, uiProvider, notifierProvider, componentProvider);
    }

    public static SetHeightHandler newInstance(ChatRequest chatRequest, CoroutineContextScope coroutineContextScope, ChatUi chatUi, ChatNotifier chatNotifier, AppMetricaReporter appMetricaReporter) {
        return new SetHeightHandler(chatRequest, coroutineContextScope, chatUi, chatNotifier, appMetricaReporter);
    }

    @Override
    public SetHeightHandler get() {
        // Arguments follow the SetHeightHandler constructor order. Every type differs, so a swap
        // would fail to compile rather than miswire, and each provider is read once per call.
        return newInstance(requestProvider.get(), settingsProvider.get(), uiProvider.get(), notifierProvider.get(), componentProvider.get());
    }
}
