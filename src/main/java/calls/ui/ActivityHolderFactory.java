/*
 * Builds a CallIndicationUi from the Activity held by one provider; each get() asks the provider
 * again and constructs a new CallIndicationUi, which ComposerPresenterFactory passes on to
 * CallIndicationBrick.
 */
package calls.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHolderFactory implements Factory {
    private final Provider activityProvider;

    private ActivityHolderFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static ActivityHolderFactory create(Provider provider) {
        return new ActivityHolderFactory(provider);
    }

    public static CallIndicationUi newInstance(Activity activity) {
        return new CallIndicationUi(activity);
    }

    @Override
    public CallIndicationUi get() {
        return newInstance((Activity) this.activityProvider.get());
    }
}
