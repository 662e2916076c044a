/*
 * Dagger factory that builds a PollOptionInfoUi from the Activity its provider supplies; get()
 * creates a new instance on every call, and newInstance does the same for an Activity already at
 * hand.
 */
package app.poll;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityComponentFactory implements Factory<PollOptionInfoUi> {
    private final Provider<Activity> activityProvider;

    public static ActivityComponentFactory create(Provider<Activity> provider) {
        return new ActivityComponentFactory(provider);
    }

    public static PollOptionInfoUi newInstance(Activity activity) {
        return new PollOptionInfoUi(activity);
    }

    private ActivityComponentFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    @Override
    public PollOptionInfoUi get() {
        return newInstance(this.activityProvider.get());
    }
}
