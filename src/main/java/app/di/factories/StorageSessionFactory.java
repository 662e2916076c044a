/*
 * Dagger factory that builds a TranslationSubscriber from a PersistentChat, a
 * RepetitiveCallFactory and CoroutineDispatchers. Each get() resolves all three providers and
 * creates a new subscriber through newInstance.
 */
package app.di.factories;

import app.alice.encoding.RepetitiveCallFactory;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageSessionFactory implements Factory<TranslationSubscriber> {
    /**
     * The field names do not match the types: storageProvider holds the PersistentChat,
     * chatProvider the RepetitiveCallFactory and messagesProvider the dispatchers.
     */
    private final Provider<PersistentChat> storageProvider;
    private final Provider<RepetitiveCallFactory> chatProvider;
    private final Provider<CoroutineDispatchers> messagesProvider;

    private StorageSessionFactory(Provider<PersistentChat> provider, Provider<RepetitiveCallFactory> provider2, Provider<CoroutineDispatchers> provider3) {
        this.storageProvider = provider;
        this.chatProvider = provider2;
        this.messagesProvider = provider3;
    }

    public static StorageSessionFactory create(Provider<PersistentChat> provider, Provider<RepetitiveCallFactory> provider2, Provider<CoroutineDispatchers> provider3) {
        return new StorageSessionFactory(provider, provider2, provider3);
    }

    public static TranslationSubscriber newInstance(PersistentChat persistentChat, RepetitiveCallFactory repetitiveCallFactory, CoroutineDispatchers coroutineDispatchers) {
        return new TranslationSubscriber(persistentChat, repetitiveCallFactory, coroutineDispatchers);
    }

    @Override
    public TranslationSubscriber get() {
        // Arguments go in constructor order: chat, call factory, dispatchers.
        return newInstance(this.storageProvider.get(), this.chatProvider.get(), this.messagesProvider.get());
    }
}
