/*
 * Dagger factory that builds a new ChatInfoScreen2 on each get() from the Activity and
 * BackButtonToolbar its providers return. That ChatInfoScreen2 is the first input
 * ChatInteractorFactory passes to ChatInteractor.
 */
package chatinfo;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatToolbarFactory implements Factory<ChatInfoScreen2> {
    private final Provider<Activity> activityProvider;

    private final Provider<BackButtonToolbar> toolbarPresenterProvider;

    /**
     * Private; instances come from create().
     */
    private ChatToolbarFactory(Provider<Activity> activityProvider,
                               Provider<BackButtonToolbar> toolbarPresenterProvider) {
        this.activityProvider = activityProvider;
        this.toolbarPresenterProvider = toolbarPresenterProvider;
    }

    public static ChatToolbarFactory create(Provider<Activity> activityProvider,
                                            Provider<BackButtonToolbar> toolbarPresenterProvider) {
        return new ChatToolbarFactory(activityProvider, toolbarPresenterProvider);
    }

    /**
     * A direct constructor call with no null check, usable outside the Dagger graph.
     */
    public static ChatInfoScreen2 newInstance(Activity activity, BackButtonToolbar toolbar) {
        return new ChatInfoScreen2(activity, toolbar);
    }

    @Override
    public ChatInfoScreen2 get() {
        return newInstance(activityProvider.get(), toolbarPresenterProvider.get());
    }
}
