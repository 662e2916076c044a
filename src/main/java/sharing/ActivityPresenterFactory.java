/*
 * Holds the Activity provider and returns a new SharingView built from the Activity on each get.
 * newInstance builds one from an Activity passed in directly.
 */
package sharing;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory<SharingView> {
    private final Provider<Activity> activityProvider;

    private ActivityPresenterFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityPresenterFactory create(Provider<Activity> activityProvider) {
        return new ActivityPresenterFactory(activityProvider);
    }

    public static SharingView newInstance(Activity activity) {
        return new SharingView(activity);
    }

    @Override
    public SharingView get() {
        // The Activity is read on each call, not captured when the factory is created.
        return newInstance(activityProvider.get());
    }
}
