/*
 * Exposes an optional onboarding Brick. The Dagger module asks the onboarding plugin to initialize
 * with the chat component builder and falls back to NoOpOnboarding, whose brick is null.
 */
package chatcomponent

import app.di.module.MessagingPlugin
import com.yandex.bricks.Brick
import dagger.Module
import dagger.Provides

interface OnboardingFacade {

    val brick: Brick?

    @Module
    object OnboardingModule {

        @Provides
        fun provideOnboarding(deps: ChatComponent.ChatComponentBuilder): OnboardingFacade =
            MessagingPlugin.OnboardingPluginType.initialize(deps::build) as OnboardingFacade? ?: NoOpOnboarding()
    }

    class NoOpOnboarding : OnboardingFacade {

        override val brick: Brick? = null
    }
}
