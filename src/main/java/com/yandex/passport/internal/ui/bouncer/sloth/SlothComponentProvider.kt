/*
 * Builds the sloth UI at most once per provider and returns that instance from getComponent.
 * Building passes the bouncer wish consumer, the web view settings and the injected settings
 * object to the dependencies factory. Before that, the settings object gets the white-label
 * animation chosen from the passport properties and the roundabout background color.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.R
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory
import com.yandex.passport.sloth.ui.PresenterComponentFactory
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.dependencies.SlothAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import javax.inject.Inject

internal class SlothComponentProvider @Inject constructor(
    private val dependenciesFactory: SlothUiDependenciesFactory,
    private val slothUiSettings: SlothSettingsImpl,
    private val wishConsumer: BouncerSlothWishConsumer,
    private val slothWebViewSettings: SlothWebViewSettings,
    passportProperties: PassportPropertiesImpl,
) {

    /**
     * The animation is chosen once, at construction: white-label properties give WhiteLabel, all
     * others Default.
     */
    private val whiteLabelStyle =
        if (passportProperties.isWhiteLabel) {
            SlothAnimation.WhiteLabel.INSTANCE
        } else {
            SlothAnimation.Default.INSTANCE
        }

    /**
     * lazy defers the build until the first getComponent call and runs it at most once. Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val slothUi: SlothUi
        by lazy { createComponent() }

    private fun createDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(
            wishConsumer = wishConsumer,
            slothUiSettings = slothUiSettings.apply {
                setWhiteLabelStyle(whiteLabelStyle)
                // with(SlothSettingsImpl) brings the companion's extension into scope, and
                // this@apply aims it at the settings object instead of the companion.
                with(SlothSettingsImpl) {
                    this@apply.applyBackgroundColor(R.color.passport_roundabout_background)
                }
            },
            slothWebViewSettings = slothWebViewSettings
        )
    }

    private fun createComponent(): SlothUi {
        return PresenterComponentFactory.builder()
            .setDependencies(createDependencies())
            .build()
            .screen
    }

    fun getComponent(): SlothUi = slothUi


}
