/*
 * Dagger factory that creates a MediaBrowserTabView around the Activity supplied by its provider.
 * get() resolves the activity and delegates to createWithActivity.
 */
package app.mediabrowser;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory<MediaBrowserTabView> {
    private final Provider<Activity> activityProvider;

    private ActivityPresenterFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityPresenterFactory create(Provider<Activity> activityProvider) {
        return new ActivityPresenterFactory(activityProvider);
    }

    public static MediaBrowserTabView createWithActivity(Activity activity) {
        return new MediaBrowserTabView(activity);
    }

    @Override // javax.inject.Provider
    public MediaBrowserTabView get() {
        // A new view is constructed on every call, bound to whatever Activity the provider returns
        // at that moment.
        return createWithActivity(this.activityProvider.get());
    }
}
