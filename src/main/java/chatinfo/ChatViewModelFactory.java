/*
 * Dagger factory that builds a new ParticipantsCountBrick on each get() from six inputs: an
 * Activity, a ChatRequest, a GetChatInfoUseCase, a ChatInfoFlowUseCase, a BackendConfigProvider
 * and a ChatRequestHandler. get() resolves every provider in that order and passes the values to
 * newInstance(), which calls the constructor with no null check. Activity, ChatRequest and
 * GetChatInfoUseCase are also the types ChatPresenterFactory takes, so with scoped providers the
 * two bricks can share them.
 */
package chatinfo;

import android.app.Activity;

import app.chat.flows.ChatInfoFlowUseCase;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatRequestHandler;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatViewModelFactory implements Factory<ParticipantsCountBrick> {
    private final Provider<Activity> activityProvider;

    /**
     * Supplies the ChatRequest, passed second to the constructor.
     */
    private final Provider<ChatRequest> requestProvider;

    private final Provider<GetChatInfoUseCase> sessionProvider;

    /**
     * Supplies the ChatInfoFlowUseCase, the fourth constructor argument.
     */
    private final Provider<ChatInfoFlowUseCase> notifierProvider;

    private final Provider<BackendConfigProvider> backendConfigProvider;

    /**
     * Supplies the ChatRequestHandler, passed last as draftStore.
     */
    private final Provider<ChatRequestHandler> draftStoreProvider;

    /**
     * Private; create() is the entry point.
     */
    private ChatViewModelFactory(Provider<Activity> activityProvider,
                                 Provider<ChatRequest> requestProvider,
                                 Provider<GetChatInfoUseCase> sessionProvider,
                                 Provider<ChatInfoFlowUseCase> notifierProvider,
                                 Provider<BackendConfigProvider> backendConfigProvider,
                                 Provider<ChatRequestHandler> draftStoreProvider) {
        this.activityProvider = activityProvider;
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
        this.notifierProvider = notifierProvider;
        this.backendConfigProvider = backendConfigProvider;
        this.draftStoreProvider = draftStoreProvider;
    }

    public static ChatViewModelFactory create(Provider<Activity> activityProvider,
                                              Provider<ChatRequest> requestProvider,
                                              Provider<GetChatInfoUseCase> sessionProvider,
                                              Provider<ChatInfoFlowUseCase> notifierProvider,
                                              Provider<BackendConfigProvider> backendConfigProvider,
                                              Provider<ChatRequestHandler> draftStoreProvider) {
        return new ChatViewModelFactory(activityProvider, requestProvider, sessionProvider, notifierProvider, backendConfigProvider, draftStoreProvider);
    }

    /**
     * The six parameter types all differ, so passing the provider values to newInstance() in the
     * wrong order fails to compile instead of miswiring. The order shown is the order handed to
     * the ParticipantsCountBrick constructor.
     */
    public static ParticipantsCountBrick newInstance(Activity activity,
                                                     ChatRequest chatRequest,
                                                     GetChatInfoUseCase session,
                                                     ChatInfoFlowUseCase notifier,
                                                     BackendConfigProvider backendConfig,
                                                     ChatRequestHandler draftStore) {
        return new ParticipantsCountBrick(activity, chatRequest, session, notifier, backendConfig, draftStore);
    }

    @Override
    public ParticipantsCountBrick get() {
        return newInstance(activityProvider.get(), requestProvider.get(), sessionProvider.get(), notifierProvider.get(), backendConfigProvider.get(), draftStoreProvider.get());
    }
}
