/*
 * Provides ChatAdminsSource objects for injection, built from a ChatComponentManager and
 * CoroutineDispatchers. Each get call asks both providers and constructs a new source through
 * newInstance.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateFactory implements Factory<ChatAdminsSource> {
    private final Provider<ChatComponentManager> chatSession;
    private final Provider<CoroutineDispatchers> storage;

    private ChatStateFactory(Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage) {
        this.chatSession = chatSession;
        this.storage = storage;
    }

    @Override
    public ChatAdminsSource get() {
        // No dependency is resolved until this point, and chatSession is requested before storage.
        return newInstance(chatSession.get(), storage.get());
    }

    public static ChatStateFactory create(
            Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage) {
        // This is the only way to get the factory, since its constructor is private.
        return new ChatStateFactory(chatSession, storage);
    }

    public static ChatAdminsSource newInstance(ChatComponentManager chatSession, CoroutineDispatchers storage) {
        return new ChatAdminsSource(chatSession, storage);
    }
}
