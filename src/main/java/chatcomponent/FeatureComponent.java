/*
 * Component contract that creates an OnboardingFacade. Its builder binds the OnboardingFragment
 * instance through withParams before build is called.
 */
package chatcomponent;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface FeatureComponent {
    OnboardingFacade createFeature();

    interface ParamsBuilder {
        @BindsInstance
        @NotNull
        FeatureComponent.ParamsBuilder withParams(@NotNull OnboardingFragment activity);

        FeatureComponent build();
    }
}
