/*
 * Dagger factory that makes a new ChatHeaderBrick from the current Activity on each get(). Despite
 * the class name, ChatHeaderBrick is the only type it produces.
 */
package chatinfo;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionsBrickFactory implements Factory<ChatHeaderBrick> {
    private final Provider<Activity> activityProvider;

    private ChatActionsBrickFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static ChatActionsBrickFactory create(Provider<Activity> provider) {
        return new ChatActionsBrickFactory(provider);
    }

    /**
     * The activity is the only input the header brick takes.
     */
    public static ChatHeaderBrick newInstance(Activity activity) {
        return new ChatHeaderBrick(activity);
    }

    @Override // javax.inject.Provider
    public ChatHeaderBrick get() {
        return newInstance(this.activityProvider.get());
    }
}
