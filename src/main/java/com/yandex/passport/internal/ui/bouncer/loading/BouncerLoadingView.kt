package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.widget.LinearLayout
import android.view.View
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import javax.inject.Inject
import views.background

internal class BouncerLoadingView @Inject constructor(
    activity: Activity,
    progressProperties: ProgressPropertiesImpl,
    passportProperties: PassportPropertiesImpl,
) : LoadingView(activity, progressProperties, passportProperties) {
    override val progress = createProgressView(
        none = this,
        themeViewContext = activity,
        progressProperties = progressProperties,
        isWhiteLabel = passportProperties.isWhiteLabel,
        0f,
        true
    )

    override fun setupLayout(view: View) {
        // Throws ClassCastException if the layout root is not a LinearLayout; the cast also lets
        // applyBackground be called on it.
        view as LinearLayout

        view.applyBackground()
    }

    /**
     * Uses the library's main background drawable so the loading screen matches the other screens.
     */
    fun LinearLayout.applyBackground() {
        background(
            background = R.drawable.passport_background_main
        )
    }
}
