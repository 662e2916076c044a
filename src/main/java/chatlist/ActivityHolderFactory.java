/*
 * Dagger factory that builds a ChatListView from an Activity. get() pulls the Activity from the
 * stored provider, casts it and passes it to newInstance, so each get() call constructs a new
 * view.
 */
package chatlist;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHolderFactory implements Factory {
    @Override // javax.inject.Provider
    public ChatListView get() {
        // The cast fails with ClassCastException if the provider yields something other than an
        // Activity.
        return newInstance((Activity) this.activityProvider.get());
    }

    private ActivityHolderFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    private final Provider activityProvider;

    public static ChatListView newInstance(Activity activity) {
        return new ChatListView(activity);
    }

    public static ActivityHolderFactory create(Provider activityProvider) {
        return new ActivityHolderFactory(activityProvider);
    }

}
