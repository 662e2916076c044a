/*
 * Initializes the onboarding status plugin when the remote flag experiment is enabled. The lazy
 * wrapper makes sure the plugin is set up at most once per launcher instance, however often the
 * check is called. The dependencies builder is handed over as a function reference, not as an
 * already built object.
 */
package onboarding.veltevan

import app.config.parsing.RemoteFlagExperiment
import app.di.module.MessagingPlugin
import app.di.module.PluginController
import app.onboarding.TelemessengerOnboardingStatusDependencies
import javax.inject.Inject

class TelemessengerOnboardingLauncher @Inject constructor(
    private val pluginsController: PluginController,
    private val deps: TelemessengerOnboardingStatusDependencies.Builder,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment,
) {

    // Initializes the onboarding status plugin on first access.
    private val onboardingLazy = lazy {
        showPluginOnboarding()
    }

    private fun launch() {
        // The first read runs showPluginOnboarding, and later reads return the cached result
        // without calling it again.
        onboardingLazy.value
    }

    fun shouldShowOnboarding(): Boolean {
        // When the toggle is off, nothing is initialized. On both paths the method returns false.
        if (teleMessengerFeatureToggle.isEnabled()) launch()
        return false
    }

    private fun showPluginOnboarding() {
        pluginsController.initializePlugin(
            plugin = MessagingPlugin.TelemessengerOnboardingStatusPluginType,
            dependencies = deps::build
        )
    }
}
