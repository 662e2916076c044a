/*
 * Dagger module that provides the onboarding controller from a plugin.
 */
package app.onboarding

import app.di.module.MessagingPlugin
import dagger.Module
import dagger.Provides
import onboarding.veltevan.TelemessengerOnboardingController

@Module
internal object OnboardingModule {

    /**
     * Passes deps::build to the plugin. A null result falls back to Stub. A non-null result of
     * another type fails the cast.
     */
    @Provides
    fun provideOnboarding(deps: TelemessengerOnboardingDependencies.Builder): TelemessengerOnboardingController =
        (MessagingPlugin.TelemessengerOnboardingPluginType.initialize(deps::build) as TelemessengerOnboardingController?
                ?: TelemessengerOnboardingController.Stub())
}
