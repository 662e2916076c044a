/*
 * Dagger factory that builds a DialogTopView from the Activity its provider supplies; every get()
 * call constructs a new view, and newInstance does the same for an Activity already at hand.
 */
package app.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory<DialogTopView> {
    private final Provider<Activity> activityProvider;

    public static ComponentFactory create(Provider<Activity> provider) {
        return new ComponentFactory(provider);
    }

    public static DialogTopView newInstance(Activity activity) {
        return new DialogTopView(activity);
    }

    private ComponentFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    @Override
    public DialogTopView get() {
        return newInstance(this.activityProvider.get());
    }
}
