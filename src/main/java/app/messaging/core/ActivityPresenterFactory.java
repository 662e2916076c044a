/*
 * Dagger factory that builds a TranslationFailedDialog around the Activity from its single
 * provider. create() only stores the provider, and newInstance() builds the dialog from an
 * Activity the caller already holds.
 */
package app.messaging.core;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory<TranslationFailedDialog> {
    private final Provider<Activity> activityProvider;

    private ActivityPresenterFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityPresenterFactory create(Provider<Activity> activityProvider) {
        return new ActivityPresenterFactory(activityProvider);
    }

    public static TranslationFailedDialog newInstance(Activity activity) {
        return new TranslationFailedDialog(activity);
    }

    @Override
    public TranslationFailedDialog get() {
        // Nothing is cached, so each call returns a new dialog built from whatever Activity the
        // provider yields at that moment.
        return newInstance(activityProvider.get());
    }

}
