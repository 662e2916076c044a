/*
 * Builds the bouncer's loading view: a light progress view, starting fully transparent and showing
 * the logo unless the properties mark a white-label build, plus the main background set on the
 * root layout passed to setupLayout.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.widget.LinearLayout
import android.view.View
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import javax.inject.Inject

internal class BouncerLoadingView @Inject constructor(
    activity: Activity,
    progressProperties: ProgressPropertiesImpl,
    passportProperties: PassportPropertiesImpl,
) : LoadingView(activity, progressProperties, passportProperties) {
    private val progress = createProgressView(
        context = activity,
        progressProperties = progressProperties,
        withLogo = !passportProperties.isWhiteLabel,
        alpha = 0f,
        light = true
    )

    override fun getProgress(): View = progress

    override fun setupLayout(view: View) {
        // The cast throws ClassCastException if the root is not a LinearLayout, and it smart-casts
        // view so applyBackground can be called on it.
        view as LinearLayout

        view.applyBackground()
    }

    fun LinearLayout.applyBackground() {
        setBackgroundResource(R.drawable.passport_background_main)
    }
}
