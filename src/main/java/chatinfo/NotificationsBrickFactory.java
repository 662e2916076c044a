/*
 * Dagger factory that builds a NotificationsBrick from the activity, the chat request,
 * GetChatInfoUseCase and ChatRequestActions. Each get() resolves the four providers and returns a
 * new brick.
 */
package chatinfo;

import android.app.Activity;

import app.chat.requests2.ChatRequestActions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsBrickFactory implements Factory<NotificationsBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Supplies the ChatRequestActions, which is the fourth argument; the brick calls it when the
     * switch changes.
     */
    private final Provider<ChatRequestActions> actionProvider;
    /**
     * Supplies GetChatInfoUseCase, which is the third argument; the brick observes chat info
     * through it.
     */
    private final Provider<GetChatInfoUseCase> presenterProvider;
    private final Provider<ChatRequest> requestProvider;

    private NotificationsBrickFactory(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<GetChatInfoUseCase> provider3, Provider<ChatRequestActions> provider4) {
        this.activityProvider = provider;
        this.requestProvider = provider2;
        this.presenterProvider = provider3;
        this.actionProvider = provider4;
    }

    public static NotificationsBrickFactory create(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<GetChatInfoUseCase> provider3, Provider<ChatRequestActions> provider4) {
        return new NotificationsBrickFactory(provider, provider2, provider3, provider4);
    }

    public static NotificationsBrick newInstance(Activity activity, ChatRequest chatRequest, GetChatInfoUseCase getChatInfoUseCase, ChatRequestActions chatRequestActions) {
        return new NotificationsBrick(activity, chatRequest, getChatInfoUseCase, chatRequestActions);
    }

    @Override // javax.inject.Provider
    public NotificationsBrick get() {
        // The order is activity, request, use case, actions, matching the NotificationsBrick
        // constructor, which differs from the order the fields are declared.
        return newInstance(this.activityProvider.get(), this.requestProvider.get(), this.presenterProvider.get(), this.actionProvider.get());
    }
}
