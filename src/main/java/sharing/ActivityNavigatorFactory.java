/*
 * Creates a SharingBlockedBrick from the Activity and an AuthLauncher. get fetches both from their
 * providers and returns a new brick per call via newInstance.
 */
package sharing;

import android.app.Activity;

import app.auth2.AuthLauncher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityNavigatorFactory implements Factory<SharingBlockedBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * binderProvider supplies the AuthLauncher; its name does not describe that type.
     */
    private final Provider<AuthLauncher> binderProvider;

    private ActivityNavigatorFactory(Provider<Activity> activityProvider, Provider<AuthLauncher> binderProvider) {
        this.activityProvider = activityProvider;
        this.binderProvider = binderProvider;
    }

    public static ActivityNavigatorFactory create(Provider<Activity> activityProvider, Provider<AuthLauncher> binderProvider) {
        return new ActivityNavigatorFactory(activityProvider, binderProvider);
    }

    public static SharingBlockedBrick newInstance(Activity activity, AuthLauncher authLauncher) {
        return new SharingBlockedBrick(activity, authLauncher);
    }

    @Override
    public SharingBlockedBrick get() {
        // The Activity is requested before the AuthLauncher because Java evaluates arguments left
        // to right.
        return newInstance(activityProvider.get(), binderProvider.get());
    }
}
