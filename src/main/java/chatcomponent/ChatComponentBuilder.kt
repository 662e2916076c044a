package chatcomponent

/**
 * Builds the dependencies that the onboarding plugin is initialised with (MessagingPlugin calls
 * [build] only when the plugin is there). Written from its caller (OnboardingFacade.OnboardingModule).
 */
interface ChatComponentBuilder {
    fun build(): Any
}
