/*
 * Dagger factory that turns ChatInfoArguments into an ExistingChatRequest through
 * ChatRequestModule.INSTANCE. ChatRequestFactory then exposes the result as a ChatRequest.
 */
package chatinfo;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestFactory implements Factory<ExistingChatRequest> {
    private final Provider<ChatInfoArguments> sourceProvider;

    private ExistingChatRequestFactory(Provider<ChatInfoArguments> provider) {
        this.sourceProvider = provider;
    }

    public static ExistingChatRequestFactory create(Provider<ChatInfoArguments> provider) {
        return new ExistingChatRequestFactory(provider);
    }

    public static ExistingChatRequest provideExistingChatRequest(ChatInfoArguments chatInfoArguments) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a
        // value that get() returns is never null.
        return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideExistingChatRequest(chatInfoArguments));
    }

    @Override // javax.inject.Provider
    public ExistingChatRequest get() {
        return provideExistingChatRequest(this.sourceProvider.get());
    }
}
