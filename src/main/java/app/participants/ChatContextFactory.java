/*
 * Produces a ParticipantsSearchViewModel from a ChatRequest, a ChatSearchUseCase,
 * CoroutineDispatchers and a ScopeProvider. Only the providers are kept. get() reads all four on
 * each call and passes them through newInstance to the view model's constructor.
 * ChannelPresenterFactory, ChatDelegateFactory and MessageListPresenterFactory each take a
 * Provider of this view model. Used on its own, this factory makes a new view model per get(), so
 * none of them share one unless the provider is scoped.
 */
package app.participants;

import app.chat.admins.ChatSearchUseCase;
import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatContextFactory implements Factory<ParticipantsSearchViewModel> {
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatSearchUseCase> historyProvider;
    private final Provider<CoroutineDispatchers> fetcherProvider;
    private final Provider<ScopeProvider> helperProvider;

    private ChatContextFactory(Provider<ChatRequest> requestProvider,
                               Provider<ChatSearchUseCase> historyProvider, Provider<CoroutineDispatchers> fetcherProvider,
                               Provider<ScopeProvider> helperProvider) {
        this.requestProvider = requestProvider;
        this.historyProvider = historyProvider;
        this.fetcherProvider = fetcherProvider;
        this.helperProvider = helperProvider;
    }

    public static ChatContextFactory create(Provider<ChatRequest> requestProvider,
                                            Provider<ChatSearchUseCase> historyProvider,
                                            Provider<CoroutineDispatchers> fetcherProvider,
                                            Provider<ScopeProvider> helperProvider) {
        return new ChatContextFactory(requestProvider, historyProvider, fetcherProvider, helperProvider);
    }

    public static ParticipantsSearchViewModel newInstance(ChatRequest request,
                                                          ChatSearchUseCase history, CoroutineDispatchers fetcher, ScopeProvider helper) {
        return new ParticipantsSearchViewModel(request, history, fetcher, helper);
    }

    @Override
    public ParticipantsSearchViewModel get() {
        // Argument order follows the constructor: request, search use case, dispatchers, scope
        // provider.
        return newInstance(requestProvider.get(), historyProvider.get(), fetcherProvider.get(), helperProvider.get());
    }
}
