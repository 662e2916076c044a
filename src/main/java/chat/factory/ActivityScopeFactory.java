/*
 * Dagger factory that builds a new ChatOrganizationsListUi from the Activity its provider
 * supplies; create stores the provider once, and each get call asks it for an Activity and
 * constructs a fresh UI object.
 */
package chat.factory;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityScopeFactory implements Factory<ChatOrganizationsListUi> {
    private final Provider<Activity> activityProvider;

    private ActivityScopeFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static ActivityScopeFactory create(Provider<Activity> provider) {
        return new ActivityScopeFactory(provider);
    }

    public static ChatOrganizationsListUi newInstance(Activity activity) {
        return new ChatOrganizationsListUi(activity);
    }

    public ChatOrganizationsListUi get() {
        return newInstance(this.activityProvider.get());
    }
}
