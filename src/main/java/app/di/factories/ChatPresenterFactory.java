/*
 * Dagger factory producing a TranslationRestorer from a ChatComponentManager, a ChatViewConfig and
 * CoroutineDispatchers. Each get() reads all three providers and builds a new restorer via
 * newInstance. The component can also call newInstance directly with values it already holds.
 */
package app.di.factories;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<TranslationRestorer> {
    private final Provider<ChatComponentManager> chatProvider;
    private final Provider<ChatViewConfig> timelineProvider;
    /**
     * chatSourceProvider supplies the CoroutineDispatchers, not a chat source; they are passed
     * last to the constructor.
     */
    private final Provider<CoroutineDispatchers> chatSourceProvider;

    private ChatPresenterFactory(Provider<ChatComponentManager> provider, Provider<ChatViewConfig> provider2, Provider<CoroutineDispatchers> provider3) {
        this.chatProvider = provider;
        this.timelineProvider = provider2;
        this.chatSourceProvider = provider3;
    }

    public static ChatPresenterFactory create(Provider<ChatComponentManager> provider, Provider<ChatViewConfig> provider2, Provider<CoroutineDispatchers> provider3) {
        return new ChatPresenterFactory(provider, provider2, provider3);
    }

    public static TranslationRestorer newInstance(ChatComponentManager chatComponentManager, ChatViewConfig chatViewConfig, CoroutineDispatchers coroutineDispatchers) {
        return new TranslationRestorer(chatComponentManager, chatViewConfig, coroutineDispatchers);
    }

    @Override
    public TranslationRestorer get() {
        // Providers are read in constructor order: manager, view config, dispatchers.
        return newInstance(this.chatProvider.get(), this.timelineProvider.get(), this.chatSourceProvider.get());
    }
}
