/*
 * Holds the Sloth UI for the user menu and builds it on first access. Building runs
 * buildDependencies, which adds the roundabout background color to the base settings, then passes
 * the result through the presenter component factory and keeps the component's screen.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.sloth.SlothSettingsImpl
import com.yandex.passport.internal.ui.sloth.SlothUiWishConsumer
import com.yandex.passport.sloth.ui.PresenterComponentFactory
import com.yandex.passport.sloth.ui.SlothUi
import javax.inject.Inject

internal class MenuSlothHolder @Inject constructor(
    private val dependenciesFactory: MenuDependenciesFactory,
    val baseSlothUiSettings: SlothSettingsImpl,
    private val wishConsumer: SlothUiWishConsumer,
) {

    /**
     * The lazy delegate runs createSlothUi only when ui is first read, and every later read
     * returns that same SlothUi.
     */
    private val uiLazy = lazy { createSlothUi() }
    val ui by uiLazy

    private fun buildDependencies() =
        dependenciesFactory.createDependencies(
            wishConsumer,
            with(SlothSettingsImpl) {
                // applyBackgroundColor is resolved inside the SlothSettingsImpl scope opened by
                // with, and its result becomes the layout settings.
                baseSlothUiSettings.applyBackgroundColor(R.color.passport_roundabout_background)
            }
        )


    private fun createSlothUi(): SlothUi {
        val component = PresenterComponentFactory.builder()
            .setDependencies(buildDependencies())
            .build()
        return component.screen
    }

}
