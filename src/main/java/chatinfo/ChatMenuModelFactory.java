package chatinfo;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import messenger.profile.ui.OrganizationsBrick;

/**
 * Dagger factory that builds a ChooseOrganizationBrick from the activity and an
 * OrganizationsBrick. Each get() resolves both providers and returns a new instance.
 */
public final class ChatMenuModelFactory implements Factory<ChooseOrganizationBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Supplies the OrganizationsBrick, which is passed second.
     */
    private final Provider<OrganizationsBrick> sourceProvider;

    private ChatMenuModelFactory(Provider<Activity> provider, Provider<OrganizationsBrick> provider2) {
        this.activityProvider = provider;
        this.sourceProvider = provider2;
    }

    public static ChatMenuModelFactory create(Provider<Activity> provider, Provider<OrganizationsBrick> provider2) {
        return new ChatMenuModelFactory(provider, provider2);
    }

    /**
     * The result is the type that ChatMenuBrickFactory takes as its second dependency.
     */
    public static ChooseOrganizationBrick newInstance(Activity activity, OrganizationsBrick organizationsBrick) {
        return new ChooseOrganizationBrick(activity, organizationsBrick);
    }

    @Override // javax.inject.Provider
    public ChooseOrganizationBrick get() {
        return newInstance(this.activityProvider.get(), this.sourceProvider.get());
    }
}
