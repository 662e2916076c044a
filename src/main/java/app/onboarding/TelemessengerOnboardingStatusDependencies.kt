package app.onboarding

/**
 * What the telemessenger onboarding-status plugin is built with; TelemessengerOnboardingLauncher
 * hands [Builder.build] to MessagingPlugin.TelemessengerOnboardingStatusPluginType. Written from
 * that caller, like VeltevanPluginDependencies.
 */
interface TelemessengerOnboardingStatusDependencies {
    interface Builder {
        fun build(): TelemessengerOnboardingStatusDependencies
    }
}
