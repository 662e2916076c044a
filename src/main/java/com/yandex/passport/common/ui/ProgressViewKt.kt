/*
 * Builds the progress indicator chosen by the configured progress animation: either a looping
 * Lottie animation view or a tinted spinner passed through createLogoSpinner. In both paths the
 * view is created on a themed wrap of the receiver's ctx and is attached through attachView when
 * the receiver also implements ViewAttacher.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.yandex.passport.R
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.common.ui.view.CommonSpinnerView
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder
import com.yandex.passport.common.ui.view.createLogoSpinner
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher

internal fun HasContext.createProgressView(
    context: Context,
    progressProperties: ProgressPropertiesImpl = ProgressPropertiesImpl(),
    withLogo: Boolean,
    alpha: Float,
    light: Boolean = false
): View {
    // The value of the matched branch is the returned View. The Lottie path returns the configured
    // view itself, and the default path returns whatever createLogoSpinner builds.
    return when (progressProperties.animation) {
        is ProgressAnimation.Lottie -> {
            val progress = LottieAnimationViewBuilder(ContextThemes.wrap(ctx, 0))
            if (this is ViewAttacher) {
                attachView(progress)
            }
            // apply returns the view, so the configured instance becomes this branch's result.
            progress.apply {
                visibility = View.VISIBLE
                repeatCount = LottieDrawable.INFINITE
                // The explicit this is needed because a bare alpha resolves to the function
                // parameter; this line copies that parameter onto the view.
                this.alpha = alpha
                (progressProperties.animation as ProgressAnimation.Lottie).also { setAnimation(it.animationId) }
            }
        }
        is ProgressAnimation.Default -> {
            val spinner = CommonSpinnerView(ContextThemes.wrap(ctx, 0))
            if (this is ViewAttacher) {
                attachView(spinner)
            }
            // Without the logo the spinner is shown alone, as the logo spinner does on tablets.
            createLogoSpinner(
                context = context,
                isTablet = !withLogo,
                commonSpinner = spinner.apply {
                    // The spinner is tinted before it is handed over: white when light is true,
                    // otherwise the primary text color.
                    setColorResource(
                        if (light) {
                            R.color.passport_white
                        } else {
                            R.color.passport_roundabout_text_primary
                        }
                    )
                },
                alphaFactor = alpha,
            )
        }
    }
}
