/*
 * Dagger factory for QuoteUseCase, which takes a ChatComponentManager, a RegistrationController, a
 * UserIdValidator and CoroutineDispatchers in that order. create hands the four providers to the
 * private constructor. Each get() call resolves them once and builds a new QuoteUseCase through
 * newInstance.
 */
package app.chat2;

import app.factories.CoroutineDispatchers;

import app.di.factory2.UserIdValidator;

import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatViewModelFactory implements Factory<QuoteUseCase> {
    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    /**
     * Holds the RegistrationController provider; its value is the use case's second argument.
     */
    private final Provider<RegistrationController> chatRightsConfigUseCaseProvider;
    /**
     * Holds the UserIdValidator provider, used as the third argument.
     */
    private final Provider<UserIdValidator> coroutineDispatchersProvider;
    /**
     * Holds the CoroutineDispatchers provider, used as the fourth argument.
     */
    private final Provider<CoroutineDispatchers> eventBridgeManagerProvider;

    public static ChatViewModelFactory create(Provider<ChatComponentManager> provider, Provider<RegistrationController> provider2, Provider<UserIdValidator> provider3, Provider<CoroutineDispatchers> provider4) {
        return new ChatViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The parameter names follow the fields, not the types: chatRightsConfigUseCase is the
     * RegistrationController and coroutineDispatchers the UserIdValidator.
     */
    public static QuoteUseCase newInstance(ChatComponentManager chatComponentManager, RegistrationController chatRightsConfigUseCase, UserIdValidator coroutineDispatchers, CoroutineDispatchers eventBridgeManager) {
        return new QuoteUseCase(chatComponentManager, chatRightsConfigUseCase, coroutineDispatchers, eventBridgeManager);
    }

    private ChatViewModelFactory(Provider<ChatComponentManager> provider, Provider<RegistrationController> provider2, Provider<UserIdValidator> provider3, Provider<CoroutineDispatchers> provider4) {
        this.chatComponentManagerProvider = provider;
        this.chatRightsConfigUseCaseProvider = provider2;
        this.coroutineDispatchersProvider = provider3;
        this.eventBridgeManagerProvider = provider4;
    }

    @Override
    public QuoteUseCase get() {
        // Each call builds a separate QuoteUseCase, because nothing here caches it.
        return newInstance(this.chatComponentManagerProvider.get(), this.chatRightsConfigUseCaseProvider.get(), this.coroutineDispatchersProvider.get(), this.eventBridgeManagerProvider.get());
    }
}
