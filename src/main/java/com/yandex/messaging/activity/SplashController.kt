/*
 * Shows and hides a splash view over the bottom-sheet container and holds back drawing until the
 * splash state is settled. observeFirstDraw, called before the first frame, cancels every frame
 * while visible is true. showSplash or hideSplash then clears that flag. showSplash swaps the
 * fragment container for the splash view and suspends. hideSplash restores the fragments, fades
 * the splash out and detaches it.
 */
package com.yandex.messaging.activity

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import animation5.AnimationScope as AudioBookDataAdapter
import animation5.AnimatorBuilder as AudioBookSummary
import animation5.ViewScope as BottomProgressPanelManager
import animation5.animator
import media.playback2.awaitEnd
import coroutines.delay

class SplashController(private val activity: MessengerActivity2) {
    /**
     * Created on first use and kept, so a later show re-adds the same view.
     */
    private val splashViewLazy = lazy { createSplashView() }
    private val splashView: SplashView
        get() = splashViewLazy.value

    /**
     * Starts true so frames are suppressed from the start; nothing here sets it back to true.
     */
    private var visible = true
    private var splashShown = false
    private val bottomSheet: BottomSheetContainer
        get() = activity.viewHolder

    suspend fun hideSplash() {
        if (splashShown) {
            splashShown = false

            // Fragments become visible before the fade so they show through as the splash alpha
            // drops.
            bottomSheet.fragmentContainer.visibility = View.VISIBLE

            val fadeAnimator = animator {
                configureFadeAnimator(
                    this,
                )
            }
            awaitEnd(fadeAnimator)

            // Detaching lets a later showSplash add the same view again, because Android rejects
            // adding a view that still has a parent.
            bottomSheet.bottomsheetContainer.removeView(splashView.root)
        }

        // Runs even when no splash was shown, so a disabled splash still releases the pre-draw
        // block.
        visible = false

        bottomSheet.root.invalidate()
    }

    suspend fun showSplash(behavior: MessengerBottomSheetBehavior?) {
        // When disabled, visible stays true and drawing stays blocked until hideSplash is called.
        if (!activity.activityComponent().messagingConfiguration.isSplashEnabled()) {
            return
        }

        if (splashShown) {
            return
        }
        splashShown = true
        visible = false

        bottomSheet.fragmentContainer.visibility = View.GONE
        bottomSheet.bottomsheetContainer.addView(splashView.root)

        // The caller resumes no sooner than 250 ms after the splash is added and, when a behavior
        // is given, only after it reports expanded.
        delay(SPLASH_SELF_HIDE_DELAY_MS)
        behavior?.awaitExpanded()
    }

    fun observeFirstDraw() {
        val list = activity.findViewById<View>(android.R.id.content)!!

        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (!visible) {
                    list.viewTreeObserver.removeOnPreDrawListener(this)
                }

                // Drawing is skipped while the splash is still marked visible.
                return !visible
            }
        }
        list.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun configureFadeAnimator(animator: AudioBookSummary) {
        animator.configure {
            configureFadeTargets(
                this,
            )
        }
        // Alpha goes from 1 to 0 over 250 ms with acceleration, so most of the fade happens near
        // the end.
        animator.setDuration(250)
        animator.setInterpolator(AccelerateInterpolator())
    }

    private fun configureFadeTargets(targets: AudioBookDataAdapter) {
        with(targets) {
            splashView.root.forView { setRootFade() }
        }
    }

    private fun BottomProgressPanelManager.setRootFade() {
        animateAlpha(from = 1f, to = 0f)
    }

    private fun createSplashView(): SplashView {
        return SplashView(activity)
    }

    private companion object {
        private const val SPLASH_SELF_HIDE_DELAY_MS = 250L
    }
}
