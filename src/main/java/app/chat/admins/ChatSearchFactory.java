/*
 * Creates ChatParticipantsLoader instances from a ChatComponentManager and CoroutineDispatchers.
 * Both are fetched from their providers when get runs and handed to the loader constructor, so
 * every get call returns a new loader.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSearchFactory implements Factory<ChatParticipantsLoader> {
    private final Provider<ChatComponentManager> chatSession;
    private final Provider<CoroutineDispatchers> storage;

    private ChatSearchFactory(Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage) {
        this.chatSession = chatSession;
        this.storage = storage;
    }

    @Override
    public ChatParticipantsLoader get() {
        // chatSession is resolved before storage, and neither is resolved before this call.
        return newInstance(chatSession.get(), storage.get());
    }

    public static ChatSearchFactory create(
            Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage) {
        return new ChatSearchFactory(chatSession, storage);
    }

    public static ChatParticipantsLoader newInstance(ChatComponentManager chatSession, CoroutineDispatchers storage) {
        // Lets callers that already hold both dependencies build a loader directly.
        return new ChatParticipantsLoader(chatSession, storage);
    }
}
