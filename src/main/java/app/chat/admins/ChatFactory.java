/*
 * Produces MiniAppMetadataRepository instances for injection from a ChatComponentManager,
 * CoroutineDispatchers and ExperimentConfig. Each get call resolves the three providers and builds
 * a new repository through newInstance. create wraps the providers, and the private constructor
 * makes it the only way in.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class ChatFactory implements Factory<MiniAppMetadataRepository> {
    private final Provider<ChatComponentManager> chatSession;
    private final Provider<CoroutineDispatchers> storage;
    private final Provider<ExperimentConfig> experimentConfig;

    private ChatFactory(Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage, Provider<ExperimentConfig> experimentConfig) {
        this.chatSession = chatSession;
        this.storage = storage;
        this.experimentConfig = experimentConfig;
    }

    @Override
    public MiniAppMetadataRepository get() {
        // Providers are asked left to right, chatSession before storage before experimentConfig,
        // and none is touched until this call.
        return newInstance(chatSession.get(), storage.get(), experimentConfig.get());
    }

    public static ChatFactory create(
            Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage, Provider<ExperimentConfig> experimentConfig) {
        return new ChatFactory(chatSession, storage, experimentConfig);
    }

    public static MiniAppMetadataRepository newInstance(
            ChatComponentManager chatSession, CoroutineDispatchers storage, ExperimentConfig experimentConfig) {
        // Arguments go by position into the repository constructor.
        return new MiniAppMetadataRepository(chatSession, storage, experimentConfig);
    }
}
