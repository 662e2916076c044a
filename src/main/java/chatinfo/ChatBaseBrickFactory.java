/*
 * Dagger factory that builds a new OwnerOrganizationUi from the Activity on each get().
 * ChatInfoBrickFactory2 takes this same type as the view for OwnerOrganizationBrick.
 */
package chatinfo;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBaseBrickFactory implements Factory<OwnerOrganizationUi> {
    private final Provider<Activity> activityProvider;

    private ChatBaseBrickFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    public static ChatBaseBrickFactory create(Provider<Activity> provider) {
        return new ChatBaseBrickFactory(provider);
    }

    /**
     * The activity is the only constructor argument.
     */
    public static OwnerOrganizationUi newInstance(Activity activity) {
        return new OwnerOrganizationUi(activity);
    }

    @Override // javax.inject.Provider
    public OwnerOrganizationUi get() {
        return newInstance(this.activityProvider.get());
    }
}
