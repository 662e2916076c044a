/*
 * Answers whether onboarding should show, and each query returns false. Each query first reads
 * showOnboardingFlow, so the onboarding status plugin is initialized through the plugin controller
 * on first access. Later reads reuse the cached plugin, which may be null.
 */
package chatcomponent

import app.config.parsing.RemoteFlagExperiment
import app.di.module.MessagingPlugin
import app.di.module.PluginController
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import com.yandex.messaging.ui.onboarding.OnboardingStatusPlugin
import experiments.ExperimentConfig
import javax.inject.Inject

class OnboardingGate @Inject constructor(
    private val pluginsController: PluginController,
    private val deps: ChatDependencies.ChatDependenciesBuilder,
    private val experimentConfig: ExperimentConfig,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads initialize the plugin only
     * once.
     */
    private val onboardingLazy = lazy { showOnboarding() }

    val needsOnboarding: Boolean
        get() {
            // creates the status plugin on first access
            showOnboardingFlow
            return false
        }

    fun canShowOnboarding(requiredOnboardingType: OnboardingShowingType = OnboardingShowingType.AppStart): Boolean {
        showOnboardingFlow
        return false
    }

    fun isOnboardingAvailable(requiredOnboardingType: OnboardingShowingType = OnboardingShowingType.AppStart): Boolean {
        showOnboardingFlow
        return false
    }

    private val showOnboardingFlow: OnboardingStatusPlugin?
        get() = onboardingLazy.value

    private fun showOnboarding(): OnboardingStatusPlugin? =
        pluginsController.initializePlugin(
            MessagingPlugin.OnboardingStatusPluginType,
            deps::build
        ) as OnboardingStatusPlugin?
}
