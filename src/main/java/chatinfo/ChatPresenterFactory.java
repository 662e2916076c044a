/*
 * Dagger factory that makes a new ExitChatBrick on each get() from an Activity,
 * ChatRequestActions, GetChatInfoUseCase and ChatRequest. get() resolves the four providers in
 * that order and forwards them to newInstance(), which calls the constructor directly. Each call
 * therefore yields a separate object, while the providers' own scoping decides whether the inputs
 * are shared.
 */
package chatinfo;

import android.app.Activity;

import app.chat.requests2.ChatRequestActions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<ExitChatBrick> {
    private final Provider<Activity> activityProvider;

    private final Provider<ChatRequestActions> hostProvider;

    private final Provider<GetChatInfoUseCase> sessionProvider;

    private final Provider<ChatRequest> requestProvider;

    /**
     * Private; callers go through create().
     */
    private ChatPresenterFactory(Provider<Activity> activityProvider,
                                 Provider<ChatRequestActions> hostProvider,
                                 Provider<GetChatInfoUseCase> sessionProvider,
                                 Provider<ChatRequest> requestProvider) {
        this.activityProvider = activityProvider;
        this.hostProvider = hostProvider;
        this.sessionProvider = sessionProvider;
        this.requestProvider = requestProvider;
    }

    public static ChatPresenterFactory create(Provider<Activity> activityProvider,
                                              Provider<ChatRequestActions> hostProvider,
                                              Provider<GetChatInfoUseCase> sessionProvider,
                                              Provider<ChatRequest> requestProvider) {
        return new ChatPresenterFactory(activityProvider, hostProvider, sessionProvider, requestProvider);
    }

    /**
     * Static, so an ExitChatBrick can be built from explicit values. The parameters host and
     * session receive the ChatRequestActions and the GetChatInfoUseCase, in constructor order.
     */
    public static ExitChatBrick newInstance(Activity activity,
                                            ChatRequestActions host,
                                            GetChatInfoUseCase session,
                                            ChatRequest request) {
        return new ExitChatBrick(activity, host, session, request);
    }

    @Override
    public ExitChatBrick get() {
        return newInstance(activityProvider.get(), hostProvider.get(), sessionProvider.get(), requestProvider.get());
    }
}
