/*
 * Dagger factory that builds a SuggestButtonClickReporter from a chat request, a metrics reporter
 * and a chat component manager. create() only stores the three providers. Each get() takes one
 * value from each provider and passes them to newInstance(), so every call yields a new reporter.
 */
package app.chat.timeline;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<SuggestButtonClickReporter> {
    /**
     * Despite its name, this field supplies the metrics reporter, which is the second constructor
     * argument.
     */
    private final Provider<AppMetricaReporter> chatProvider;
    /**
     * Supplies the ChatComponentManager, which is the third constructor argument.
     */
    private final Provider<ChatComponentManager> rightsProvider;
    private final Provider<ChatRequest> requestProvider;

    private ChatPresenterFactory(Provider<ChatRequest> provider, Provider<AppMetricaReporter> provider2, Provider<ChatComponentManager> provider3) {
        this.requestProvider = provider;
        this.chatProvider = provider2;
        this.rightsProvider = provider3;
    }

    public static ChatPresenterFactory create(Provider<ChatRequest> provider, Provider<AppMetricaReporter> provider2, Provider<ChatComponentManager> provider3) {
        return new ChatPresenterFactory(provider, provider2, provider3);
    }

    public static SuggestButtonClickReporter newInstance(ChatRequest chatRequest, AppMetricaReporter appMetricaReporter, ChatComponentManager chatComponentManager) {
        return new SuggestButtonClickReporter(chatRequest, appMetricaReporter, chatComponentManager);
    }

    @Override // javax.inject.Provider
    public SuggestButtonClickReporter get() {
        // The order must match the SuggestButtonClickReporter constructor: request, then reporter,
        // then manager.
        return newInstance(this.requestProvider.get(), this.chatProvider.get(), this.rightsProvider.get());
    }
}
