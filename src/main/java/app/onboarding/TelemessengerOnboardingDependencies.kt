package app.onboarding

/**
 * What the telemessenger onboarding plugin is built with; OnboardingModule hands [Builder.build]
 * to MessagingPlugin.TelemessengerOnboardingPluginType. Written from that caller.
 */
interface TelemessengerOnboardingDependencies {
    interface Builder {
        fun build(): TelemessengerOnboardingDependencies
    }
}
