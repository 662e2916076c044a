/*
 * Dagger factory that derives an ExistingChatRequest from the EditChatArguments provider through
 * ChatRequestModule.INSTANCE. ChatRequestFactory takes this type as its input.
 */
package messaging.chat.edit;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestFactory implements Factory<ExistingChatRequest> {
    private final Provider<EditChatArguments> argumentsProvider;

    private ExistingChatRequestFactory(Provider<EditChatArguments> argumentsProvider) {
        this.argumentsProvider = argumentsProvider;
    }

    public static ExistingChatRequestFactory create(Provider<EditChatArguments> argumentsProvider) {
        return new ExistingChatRequestFactory(argumentsProvider);
    }

    public static ExistingChatRequest provideExistingChatRequest(EditChatArguments arguments) {
        // The null check turns a null return from the module into an immediate
        // NullPointerException, instead of a later failure at the consumer.
        return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideExistingChatRequest(arguments));
    }

    @Override
    public ExistingChatRequest get() {
        return provideExistingChatRequest(argumentsProvider.get());
    }
}
