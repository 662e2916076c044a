/*
 * Builds the sloth screen for the delete challenge. The injected UI handler, the base sloth
 * settings with the roundabout background color applied, and the web view settings go to the
 * dependencies factory. The result then goes to the presenter component builder.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.sloth.SlothSettingsImpl
import com.yandex.passport.internal.ui.sloth.ActivityUiHandler
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory
import com.yandex.passport.sloth.ui.PresenterComponentFactory
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings

import javax.inject.Inject

/**
 * Lazily builds the sloth UI component for the delete challenge screen.
 */
class DeleteChallengeComponentProvider @Inject internal constructor(
    private val dependenciesFactory: SlothUiDependenciesFactory,
    private val baseSlothUiSettings: SlothSettingsImpl,
    private val wishConsumer: ActivityUiHandler,
    private val slothWebViewSettings: SlothWebViewSettings
) {
    /**
     * The screen is built only on first access. Later getComponent calls return the same instance
     * without calling createDependencies again.
     */
    private val slothUi: SlothUi by lazy {
        PresenterComponentFactory.builder()
            .setDependencies(createDependencies())
            .build()
            .screen
    }

    private fun createDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(
            wishConsumer,
            with(SlothSettingsImpl) {
                // This call sits inside with(SlothSettingsImpl), so applyBackgroundColor resolves
                // in the companion object's scope. The factory receives its return value as the
                // settings.
                baseSlothUiSettings.applyBackgroundColor(R.color.passport_roundabout_background)
            },
            slothWebViewSettings
        )
    }

    fun getComponent(): SlothUi = slothUi
}
