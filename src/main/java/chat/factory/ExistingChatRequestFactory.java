/*
 * Dagger factory that turns ChatOrganizationsListArguments into an ExistingChatRequest through
 * ChatOrganizationsModule; its result is the type ChatRequestFactory takes as input.
 */
package chat.factory;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestFactory implements Factory<ExistingChatRequest> {
    private final Provider<ChatOrganizationsListArguments> argumentsProvider;

    private ExistingChatRequestFactory(Provider<ChatOrganizationsListArguments> provider) {
        this.argumentsProvider = provider;
    }

    public static ExistingChatRequestFactory create(Provider<ChatOrganizationsListArguments> provider) {
        return new ExistingChatRequestFactory(provider);
    }

    public static ExistingChatRequest newInstance(ChatOrganizationsListArguments chatOrganizationsListArguments) {
        // A null result from the module makes checkNotNullFromProvides throw a
        // NullPointerException rather than returning null.
        return Preconditions.checkNotNullFromProvides(ChatOrganizationsModule.INSTANCE.provideExistingChatRequest(chatOrganizationsListArguments));
    }

    public ExistingChatRequest get() {
        return newInstance(this.argumentsProvider.get());
    }
}
