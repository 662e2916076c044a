/*
 * Builds a SharingToolbarBrick from the Activity and a TitleBrick, resolving both providers on
 * each get and passing them to newInstance, so each call returns a new toolbar brick.
 */
package sharing;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityRouterFactory implements Factory<SharingToolbarBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * holderProvider supplies the TitleBrick. ActivityHolderFactory in this package is one Factory
     * of that type and builds a new TitleBrick per get.
     */
    private final Provider<TitleBrick> holderProvider;

    private ActivityRouterFactory(Provider<Activity> activityProvider, Provider<TitleBrick> holderProvider) {
        this.activityProvider = activityProvider;
        this.holderProvider = holderProvider;
    }

    public static ActivityRouterFactory create(Provider<Activity> activityProvider, Provider<TitleBrick> holderProvider) {
        return new ActivityRouterFactory(activityProvider, holderProvider);
    }

    public static SharingToolbarBrick newInstance(Activity activity, TitleBrick titleBrick) {
        return new SharingToolbarBrick(activity, titleBrick);
    }

    @Override
    public SharingToolbarBrick get() {
        return newInstance(activityProvider.get(), holderProvider.get());
    }
}
