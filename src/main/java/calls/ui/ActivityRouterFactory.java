/*
 * Builds a CallMenuBrick from the provided Activity; every get() reads the provider again and
 * calls the constructor anew, and ChatRouterFactory feeds the result into CallMenuDialog.
 */
package calls.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityRouterFactory implements Factory {
    private final Provider activityProvider;

    private ActivityRouterFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static ActivityRouterFactory create(Provider provider) {
        return new ActivityRouterFactory(provider);
    }

    public static CallMenuBrick newInstance(Activity activity) {
        return new CallMenuBrick(activity);
    }

    @Override
    public CallMenuBrick get() {
        return newInstance((Activity) this.activityProvider.get());
    }
}
