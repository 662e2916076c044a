/*
 * Dagger factory that builds a new ChatController on each get from three providers: a J_2, a
 * VoiceFileLoader and a messaging actions e_2. The constructor is private, so instances come only
 * from create. get casts each raw provider value in constructor order.
 */
package audio.playback;

import com.yandex.messaging.internal.authorized.chat.J_2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import voice.VoiceFileLoader;

public final class ChatControllerFactory implements Factory {
    private final Provider chatComponentManagerProvider;
    private final Provider voiceFileLoaderProvider;
    private final Provider chatActionsProvider;

    private ChatControllerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.chatComponentManagerProvider = provider;
        this.voiceFileLoaderProvider = provider2;
        this.chatActionsProvider = provider3;
    }

    public static ChatControllerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatControllerFactory(provider, provider2, provider3);
    }

    /**
     * The actions parameter is written fully qualified, so its e_2 is the one from the messaging
     * actions package, not another class of that short name.
     */
    public static ChatController newInstance(J_2 chatComponentManager, VoiceFileLoader voiceFileLoader, com.yandex.messaging.internal.actions.e_2 chatActions) {
        return new ChatController(chatComponentManager, voiceFileLoader, chatActions);
    }

    @Override // javax.inject.Provider
    public ChatController get() {
        return newInstance((J_2) this.chatComponentManagerProvider.get(), (VoiceFileLoader) this.voiceFileLoaderProvider.get(), (com.yandex.messaging.internal.actions.e_2) this.chatActionsProvider.get());
    }
}
