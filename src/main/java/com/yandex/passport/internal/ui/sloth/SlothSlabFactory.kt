/*
 * Builds the SlothUi screen once, from a presenter component wired with the activity's UI handler
 * and the layout dependencies.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.sloth.SlothSettingsImpl
import com.yandex.passport.sloth.ui.PresenterComponentFactory
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import javax.inject.Inject

class SlothSlabFactory @Inject internal constructor(
    private val dependenciesFactory: SlothUiDependenciesFactory,
    private val wishConsumer: ActivityUiHandler,
    private val slothUiSettings: SlothLayoutDependencies,
) {

    private fun createDependencies() =
        dependenciesFactory.createDependencies(
            wishConsumer,
            with(SlothSettingsImpl) {
                // Runs with SlothSettingsImpl as the receiver, and the block's result is passed on
                // as the settings argument.
                slothUiSettings.applyBackgroundColor(R.color.passport_roundabout_background)
            }
        )

    /**
     * Lazy, so the component is built on the first getSlab call and its screen is reused
     * afterwards.
     */
    private val slab = lazy {
        PresenterComponentFactory.builder()
            .setDependencies(createDependencies())
            .build().screen
    }

    fun getSlab(): SlothUi = slab.value
}
