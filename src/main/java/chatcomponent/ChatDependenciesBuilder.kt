package chatcomponent

/**
 * Builds the dependencies that the onboarding-status plugin is initialised with (MessagingPlugin
 * calls [build] only when the plugin is there). Written from its caller (OnboardingGate).
 */
interface ChatDependenciesBuilder {
    fun build(): Any
}
