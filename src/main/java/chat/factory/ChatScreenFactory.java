/*
 * Dagger factory that builds a ChatOrganizationsCountBrick from an Activity, a ChatRequest and a
 * ChatOrganizationsCountUseCase. The three providers are stored at create time; each get call
 * reads one value from each provider, in that order, and hands them to newInstance, which
 * constructs a new brick.
 */
package chat.factory;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<ChatOrganizationsCountBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<ChatRequest> chatRequestProvider;
    private final Provider<ChatOrganizationsCountUseCase> countUseCaseProvider;

    private ChatScreenFactory(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatOrganizationsCountUseCase> provider3) {
        this.activityProvider = provider;
        this.chatRequestProvider = provider2;
        this.countUseCaseProvider = provider3;
    }

    public static ChatScreenFactory create(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatOrganizationsCountUseCase> provider3) {
        return new ChatScreenFactory(provider, provider2, provider3);
    }

    public static ChatOrganizationsCountBrick newInstance(Activity activity, ChatRequest chatRequest, ChatOrganizationsCountUseCase chatOrganizationsCountUseCase) {
        return new ChatOrganizationsCountBrick(activity, chatRequest, chatOrganizationsCountUseCase);
    }

    /**
     * No instance is kept here, so every call constructs a separate brick; whether the activity
     * and request inside are shared depends on their providers.
     */
    public ChatOrganizationsCountBrick get() {
        return newInstance(this.activityProvider.get(), this.chatRequestProvider.get(), this.countUseCaseProvider.get());
    }
}
