/*
 * Creates AuthorizedActionRunner objects for injection. Each get call pulls a UserComponentManager
 * and CoroutineDispatchers from their providers and passes both to the runner's constructor, so
 * every call yields a new runner.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.UserComponentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHelperFactory implements Factory<AuthorizedActionRunner> {
    private final Provider<UserComponentManager> chatComponent;
    private final Provider<CoroutineDispatchers> storage;

    private ChatHelperFactory(Provider<UserComponentManager> chatComponent, Provider<CoroutineDispatchers> storage) {
        this.chatComponent = chatComponent;
        this.storage = storage;
    }

    @Override
    public AuthorizedActionRunner get() {
        // chatComponent is resolved before storage, and nothing is resolved when the factory is
        // built through create.
        return newInstance(chatComponent.get(), storage.get());
    }

    public static ChatHelperFactory create(
            Provider<UserComponentManager> chatComponent, Provider<CoroutineDispatchers> storage) {
        return new ChatHelperFactory(chatComponent, storage);
    }

    public static AuthorizedActionRunner newInstance(UserComponentManager chatComponent, CoroutineDispatchers storage) {
        return new AuthorizedActionRunner(chatComponent, storage);
    }
}
