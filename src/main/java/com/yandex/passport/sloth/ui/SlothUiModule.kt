/*
 * Supplies a named SlothWishConsumer that hands each wish to the injected consumer and then
 * reports the wish's string form as a metrica event.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import dagger.Provides
import javax.inject.Named

internal class SlothUiModule {

    @Provides
    @Named("WrappedSlothWishConsumer")
    fun provideWrappedSlothWishConsumer(
        slothWishConsumer: SlothWishConsumer,
        reporter: ComposeReporter
    ): SlothWishConsumer {
        // Forwards every wish and reports it as a metrica event.
        return object : SlothWishConsumer {
            override fun accept(wish: SlothUiWish) {
                // The wish reaches the inner consumer before it is reported, so if that call
                // throws, no event is sent.
                slothWishConsumer.accept(wish)
                reporter.reportEvent(SlothMetricaEvent.UiWishEvent(wish.toString()))
            }
        }
    }

}
