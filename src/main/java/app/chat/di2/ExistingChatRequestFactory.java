/*
 * Derives an ExistingChatRequest from the bound ChatArguments through
 * ParticipantsModule.INSTANCE.provideExistingChatRequest; ChatRequestFactory consumes this type to
 * produce a ChatRequest.
 */
package app.chat.di2;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestFactory implements Factory {
    private final Provider argsProvider;

    private ExistingChatRequestFactory(Provider provider) {
        this.argsProvider = provider;
    }

    public static ExistingChatRequestFactory create(Provider provider) {
        return new ExistingChatRequestFactory(provider);
    }

    public static ExistingChatRequest provideExistingRequest(ChatArguments arguments) {
        // A null from the module method surfaces here as NullPointerException rather than reaching
        // the consumer.
        return Preconditions.checkNotNullFromProvides(ParticipantsModule.INSTANCE.provideExistingChatRequest(arguments));
    }

    @Override
    public ExistingChatRequest get() {
        return provideExistingRequest((ChatArguments) this.argsProvider.get());
    }
}
