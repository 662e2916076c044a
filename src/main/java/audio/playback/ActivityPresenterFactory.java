/*
 * Dagger factory that builds a new ActivityPresenter on each get from its Activity provider and
 * PlayerHolder provider. The private constructor means instances come only from create.
 * newInstance serves callers that already hold both dependencies.
 */
package audio.playback;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider playerHolderProvider;

    private ActivityPresenterFactory(Provider provider, Provider provider2) {
        this.activityProvider = provider;
        this.playerHolderProvider = provider2;
    }

    public static ActivityPresenterFactory create(Provider provider, Provider provider2) {
        return new ActivityPresenterFactory(provider, provider2);
    }

    public static ActivityPresenter newInstance(Activity activity, PlayerHolder playerHolder) {
        return new ActivityPresenter(activity, playerHolder);
    }

    @Override // javax.inject.Provider
    public ActivityPresenter get() {
        return newInstance((Activity) this.activityProvider.get(), (PlayerHolder) this.playerHolderProvider.get());
    }
}
