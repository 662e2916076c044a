/*
 * Supplies a ProcessingMessageRegistry built around a ChatUploadController. get fetches the
 * controller from its provider and hands it to newInstance, creating a new registry on each call.
 */
package app.message;

import com.yandex.messaging.internal.pending.ProcessingMessageRegistry;

import dagger.internal.Factory;
import dagger.internal.Provider;
import upload.ChatUploadController;

public final class PendingQueueFactory implements Factory<ProcessingMessageRegistry> {
    private final Provider<ChatUploadController> chatContextProvider;

    private PendingQueueFactory(Provider<ChatUploadController> chatContextProvider) {
        this.chatContextProvider = chatContextProvider;
    }

    public static PendingQueueFactory create(Provider<ChatUploadController> chatContextProvider) {
        return new PendingQueueFactory(chatContextProvider);
    }

    public static ProcessingMessageRegistry newInstance(ChatUploadController chatUploadController) {
        return new ProcessingMessageRegistry(chatUploadController);
    }

    @Override
    public ProcessingMessageRegistry get() {
        // The controller is looked up only when get runs, not when the factory is created.
        return newInstance(chatContextProvider.get());
    }
}
