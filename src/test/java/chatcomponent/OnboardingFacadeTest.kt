/*
 * Checks that PluginController reports the onboarding and media-viewer types as unavailable and
 * gives null when asked to initialize the onboarding-status type. With that plugin absent,
 * OnboardingModule.provideOnboarding returns a NoOpOnboarding whose brick is null.
 */
package chatcomponent

import app.di.module.MessagingPlugin
import app.di.module.PluginController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app carries none of the messenger's optional plugin modules: each is reported unavailable,
 * and the chat's onboarding falls back to showing nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingFacadeTest {

    @Test
    fun withoutTheOnboardingPluginTheChatShowsNoOnboarding() {
        val controller = PluginController()
        assertFalse(controller.checkAvailability(MessagingPlugin.OnboardingPluginType))
        assertFalse(controller.checkAvailability(MessagingPlugin.MediaViewerPluginType))
        assertNull(controller.initializePlugin(MessagingPlugin.OnboardingStatusPluginType) { Unit })

        // The builder throws if build is called, so reaching the assertions also shows that
        // provideOnboarding took the no-op path without building a ChatComponent.
        val deps = object : ChatComponent.ChatComponentBuilder {
            override fun build(): ChatComponent = throw AssertionError("the onboarding plugin is absent: nothing is built")
        }
        val onboarding = OnboardingFacade.OnboardingModule.provideOnboarding(deps)
        assertTrue(onboarding is OnboardingFacade.NoOpOnboarding)
        assertNull(onboarding.brick)
    }
}
