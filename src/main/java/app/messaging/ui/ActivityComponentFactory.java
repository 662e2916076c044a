/*
 * Supplies a VeltevanUiComponent to Dagger. get pulls a VeltevanController and an Activity from
 * their providers. It passes them to the static provideActivityComponent, which asks
 * VeltevanUiModule.INSTANCE to build the component and refuses a null result. Callers that already
 * hold both values can use the static method without a factory instance.
 */
package app.messaging.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that combines the VeltevanController with an Activity to produce the
 * VeltevanUiComponent.
 */
public final class ActivityComponentFactory implements Factory<VeltevanController.VeltevanUiComponent> {
    private final Provider<VeltevanController> dependencyProvider;
    private final Provider<Activity> activityProvider;

    private ActivityComponentFactory(Provider<VeltevanController> dependencyProvider, Provider<Activity> activityProvider) {
        this.dependencyProvider = dependencyProvider;
        this.activityProvider = activityProvider;
    }

    public static ActivityComponentFactory create(Provider<VeltevanController> dependencyProvider, Provider<Activity> activityProvider) {
        return new ActivityComponentFactory(dependencyProvider, activityProvider);
    }

    public static VeltevanController.VeltevanUiComponent provideActivityComponent(VeltevanController dependency, Activity activity) {
        VeltevanController.VeltevanUiComponent veltevanUiComponent = VeltevanController.VeltevanUiModule.INSTANCE.provideUiComponent(dependency, activity);

        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning.
        return Preconditions.checkNotNullFromProvides(veltevanUiComponent);
    }

    @Override
    public VeltevanController.VeltevanUiComponent get() {
        // The controller is fetched before the activity. Each get call queries both providers
        // again, and nothing in this class caches the result.
        VeltevanController controller = dependencyProvider.get();
        Activity activity = activityProvider.get();
        VeltevanController.VeltevanUiComponent component = provideActivityComponent(controller, activity);
        return component;
    }
}
