/*
 * Builds a TitleBrick from the current Activity and a deferred SharingControllerComponent. The
 * Activity is resolved on each get, and the component only when the TitleBrick first asks for it.
 */
package sharing;

import android.app.Activity;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHolderFactory implements Factory<TitleBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<SharingControllerComponent> lazyProvider;

    private ActivityHolderFactory(Provider<Activity> activityProvider, Provider<SharingControllerComponent> lazyProvider) {
        this.activityProvider = activityProvider;
        this.lazyProvider = lazyProvider;
    }

    public static ActivityHolderFactory create(Provider<Activity> activityProvider, Provider<SharingControllerComponent> lazyProvider) {
        return new ActivityHolderFactory(activityProvider, lazyProvider);
    }

    public static TitleBrick newInstance(Activity activity, Lazy<SharingControllerComponent> lazy) {
        return new TitleBrick(activity, lazy);
    }

    @Override
    public TitleBrick get() {
        // DoubleCheck.lazy wraps the provider so the component is fetched at most once per Lazy.
        // Each get creates a new Lazy, so separate TitleBricks do not share the cached component.
        return newInstance(activityProvider.get(), DoubleCheck.lazy(lazyProvider));
    }
}
