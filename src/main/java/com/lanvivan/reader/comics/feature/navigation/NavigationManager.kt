/*
 * Turns hardware key presses and screen taps into calls on a ComicsNavigator or on the system UI
 * toggle callback. Both entry points go through navigate, which combines the reversed flag with
 * the settings' swap flag to choose between hideNavigation and showNavigation. Taps first check
 * settings.isPortrait. When that check fails, or the tap lands in the middle band, the toggle
 * callback runs instead.
 */
package com.lanvivan.reader.comics.feature.navigation

import android.graphics.Point
import android.view.KeyEvent
import android.view.View
import com.lanvivan.reader.comics.ComicsReaderSettings
import io.reactivex.Single

internal class NavigationManager(
    private val view: View,
    private val settings: ComicsReaderSettings,
    private val navigable: ComicsNavigator,
    private val reversed: Boolean,
    private val tapZonesEnabled: Boolean,
    private val toggleSystemUiAction: () -> Unit
) {

    /**
     * Returns true for the four paging keys on both press and release, so the event is consumed
     * either way. It acts only on ACTION_UP, so one press leads to one navigate call. Any other
     * key returns false.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_PAGE_UP -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    navigate(NavigationDirection.PREVIOUS)
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_PAGE_DOWN -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    navigate(NavigationDirection.NEXT)
                }
                true
            }
            else -> false
        }
    }

    fun onTap(point: Point): Single<Boolean> {
        if (settings.isPortrait(view.context, tapZonesEnabled)) {
            when (settings.tapZone) {
                ComicsReaderSettings.TapZone.HORIZONTAL -> {
                    // With measuredWidth 1000, x 250 falls in [0, 300] and goes PREVIOUS, and x
                    // 800 falls in [700, 1000] and goes NEXT. Any x outside those ranges, such as
                    // 500 or a point beyond the view, toggles the system UI.
                    when (point.x.toDouble()) {
                        in 0.0.rangeTo(0.3 * view.measuredWidth) -> navigate(NavigationDirection.PREVIOUS)
                        in (0.7 * view.measuredWidth).rangeTo(view.measuredWidth.toDouble()) -> navigate(NavigationDirection.NEXT)
                        else -> toggleSystemUiAction()
                    }
                }
                ComicsReaderSettings.TapZone.VERTICAL -> {
                    when (point.y.toDouble()) {
                        in 0.0.rangeTo(0.3 * view.measuredHeight) -> navigate(NavigationDirection.PREVIOUS)
                        in (0.7 * view.measuredHeight).rangeTo(view.measuredHeight.toDouble()) -> navigate(NavigationDirection.NEXT)
                        else -> toggleSystemUiAction()
                    }
                }
            }
        } else {
            toggleSystemUiAction()
        }
        // The result is always true and is built after the chosen action has already run.
        return Single.just(true)
    }

    private fun navigate(direction: NavigationDirection) {
        // Directions are swapped when exactly one of "reversed" and the swap setting is on
        val next =
            (reversed && !settings.isSwapTapZone) || (!reversed && settings.isSwapTapZone)

        // With reversed true and the swap setting off, next is true, so NEXT calls showNavigation
        // and PREVIOUS calls hideNavigation.
        if (direction == NavigationDirection.NEXT && !next || direction == NavigationDirection.PREVIOUS && next) {
            navigable.hideNavigation()
        } else {
            navigable.showNavigation()
        }
    }

    private enum class NavigationDirection {
        NEXT, PREVIOUS
    }

}
