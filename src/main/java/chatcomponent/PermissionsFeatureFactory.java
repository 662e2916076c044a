/*
 * Dagger factory that obtains a PermissionRequester from
 * OnboardingFragmentModule.INSTANCE.providePermissionsHost for the OnboardingFragment supplied by
 * its provider. Each get resolves the fragment again and goes through provideFeature.
 */
package chatcomponent;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionsFeatureFactory implements Factory<PermissionRequester> {
    private final Provider<OnboardingFragment> onboardingFragmentProvider;

    private PermissionsFeatureFactory(Provider<OnboardingFragment> onboardingFragment) {
        this.onboardingFragmentProvider = onboardingFragment;
    }

    public static PermissionsFeatureFactory create(Provider<OnboardingFragment> onboardingFragment) {
        return new PermissionsFeatureFactory(onboardingFragment);
    }

    public static PermissionRequester provideFeature(OnboardingFragment onboardingFragment) {
        // A null result from the module method raises an exception here instead of reaching
        // injection sites.
        return Preconditions.checkNotNullFromProvides(OnboardingFragmentModule.INSTANCE.providePermissionsHost(onboardingFragment));
    }

    @Override
    public PermissionRequester get() {
        return provideFeature(this.onboardingFragmentProvider.get());
    }
}
