/*
 * Dagger factory that builds a StarredMessagesBrick from the activity, the chat request and the
 * chat controller. Each get() resolves all three providers and returns a new brick.
 */
package chatinfo;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatComposerBrickFactory implements Factory<StarredMessagesBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Supplies the ChatController, which is the third constructor argument.
     */
    private final Provider<ChatController> presenterProvider;
    private final Provider<ChatRequest> requestProvider;

    private ChatComposerBrickFactory(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatController> provider3) {
        this.activityProvider = provider;
        this.requestProvider = provider2;
        this.presenterProvider = provider3;
    }

    public static ChatComposerBrickFactory create(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatController> provider3) {
        return new ChatComposerBrickFactory(provider, provider2, provider3);
    }

    public static StarredMessagesBrick newInstance(Activity activity, ChatRequest chatRequest, ChatController chatController) {
        return new StarredMessagesBrick(activity, chatRequest, chatController);
    }

    @Override // javax.inject.Provider
    public StarredMessagesBrick get() {
        // The order is activity, request, controller, as the StarredMessagesBrick constructor
        // expects.
        return newInstance(this.activityProvider.get(), this.requestProvider.get(), this.presenterProvider.get());
    }
}
