/*
 * Builds a loading indicator. On tablets it starts the given CommonSpinnerView and returns it
 * unchanged. Otherwise it puts that spinner and a looping Lottie logo into a LayoutContainer,
 * picking the Lottie asset by system language (Russian or not) and night mode. After each logo
 * loop the logo fades out. Then, after delayBetweenAnim plus 500 ms, the common spinner starts and
 * the Lottie animation is cancelled.
 */
package com.yandex.passport.common.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnDetach
import com.airbnb.lottie.LottieAnimationView
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.R
import display.DisplayHolder
import app.host.views.HasContext
import java.util.Locale
import app.views.ContextThemes
import app.views.ViewAttacher

/**
 * Reads the device-wide configuration from Resources.getSystem(), not the app's own. An empty
 * locale list yields false.
 */
private fun isRussianLocale(): Boolean {
  val locales = Resources.getSystem().configuration.locales
  val language = if (locales.isEmpty) null else locales[0].language
  return language == Locale("ru").language
}

/**
 * Fades alpha to 0 over 500 ms; createLogoSpinner adds the same 500 ms to its reset delay so the
 * reset follows the fade.
 */
fun View.fadeOut() {
  this.animate()
    .alpha(0f)
    .setDuration(500L)


}

fun HasContext.createLogoSpinner(
  context: Context,
  isTablet: Boolean,
  commonSpinner: CommonSpinnerView,
  alphaFactor: Float = 1.0f,
  delayBetweenAnim: Long = 0L
): View {
  val isReuseLogo = isTablet
  // The night bits of uiMode choose between the dark and light assets.
  val isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

  val animResId = if (isRussianLocale()) {
    if (isDarkTheme) R.raw.logo_yandex_animation_ru_dark
    else R.raw.logo_yandex_animation_ru_light
  } else {
    if (isDarkTheme) R.raw.logo_yandex_animation_en_dark
    else R.raw.logo_yandex_animation_en_light
  }

  if (isReuseLogo) {
    commonSpinner.startAnimation()
    return commonSpinner
  }

  (commonSpinner.parent as? ViewGroup)?.removeView(commonSpinner)

  val containerWrapper = LayoutContainer(
    ContextThemes.wrap(ctx, 0),
    0,
    0
  )
  // The container is attached to this receiver only when it is a ViewAttacher; in every case it is
  // also returned.
  if (this is ViewAttacher) attachView(containerWrapper)
  containerWrapper.alpha = alphaFactor
  // commonSpinner was removed from any former parent just above, because addView throws if the
  // child already has a parent.
  containerWrapper.addView(commonSpinner)

  val spinner = LottieAnimationViewBuilder(ContextThemes.wrap(containerWrapper.ctx, 0))
  containerWrapper.attachView(spinner)

  spinner.run {
    // With a delay, the logo starts hidden.
    visibility = if (delayBetweenAnim > 0) View.GONE else View.VISIBLE
    // -1 loops without end, so onAnimationRepeat fires at the end of each loop.
    repeatCount = -1
    setAnimation(animResId)
    // Converts 8 dp to pixels; for example, density 2.0 gives 16 px on each side.
    val padding = (8 * DisplayHolder.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
  }

  spinner.addAnimatorListener(object : AnimatorListenerAdapter() {
    // Shows the common spinner only when a delay was used, starts its animation, then stops the
    // Lottie loop.
    private fun CommonSpinnerView.resetSpinner(delay: Long, spinner: LottieAnimationView) {
      if (delay > 0) {
        this.visibility = View.VISIBLE
      }
      startAnimation()
      spinner.cancelAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {
      super.onAnimationRepeat(animation)
      spinner.fadeOut()

      val runnable = Runnable {
        commonSpinner.resetSpinner(delayBetweenAnim, spinner)
      }
      // For example, delayBetweenAnim 0 posts after 500 ms, matching fadeOut, and 300 posts after
      // 800 ms.
      spinner.postDelayed(runnable, delayBetweenAnim + 500L)
      // Drops the pending runnable if the logo leaves the window first, so resetSpinner does not
      // run after detach.
      spinner.doOnDetach {
        spinner.removeCallbacks(runnable)
      }
    }
  })

  return containerWrapper
}
