/*
 * Supports edge-to-edge layout through AndroidX window-inset APIs: reading system-bar insets,
 * switching bar icon appearance, reacting to inset changes, reshaping Insets values and applying
 * them as padding or margins. The light-bar setters each build a fresh
 * WindowInsetsControllerCompat for the window's decor view, so no controller is kept between
 * calls.
 */
package com.lanvivan.core.ui.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import kotlin.properties.Delegates

/**
 * Combines status, navigation and caption bars; each side holds the largest inset among those
 * types.
 */
fun WindowInsetsCompat.getSystemBarsInsets(): Insets = getInsets(
    WindowInsetsCompat.Type.statusBars() or
        WindowInsetsCompat.Type.navigationBars() or
        WindowInsetsCompat.Type.captionBar()
)

fun Window.setLightStatusBars(isLight: Boolean) {
    // true makes the status-bar icons dark, for light backgrounds.
    WindowInsetsControllerCompat(
        this,
        decorView,
    ).apply {
        isAppearanceLightStatusBars = isLight
    }
}

fun Window.setLightNavigationBars(isLight: Boolean) {
    WindowInsetsControllerCompat(
        this,
        decorView,
    ).apply {
        isAppearanceLightNavigationBars = isLight
    }
}

fun Window.setLightSystemBars(isLight: Boolean) {
    WindowInsetsControllerCompat(
        this,
        decorView,
    ).apply {
        isAppearanceLightNavigationBars = isLight
        isAppearanceLightStatusBars = isLight
    }
}

/**
 * Replaces any earlier inset listener on this view. Each call keeps its own last-seen insets, so
 * action runs only when new insets differ from the previous ones by equals.
 */
fun View.setOnInsetsChangedListener(action: (WindowInsetsCompat) -> Unit) {
    var insets: WindowInsetsCompat? = null

    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        if (windowInsets != insets) {
            action(windowInsets)
            insets = windowInsets
        }
        // The insets are returned unconsumed, so child views still receive them.
        windowInsets
    }
}

/**
 * Returns a property delegate that notifies the item at position after every assignment, even one
 * that leaves the value unchanged.
 */
inline fun RecyclerView.Adapter<*>.observeItemChanges(position: Int) =
    Delegates.observable<WindowInsetsCompat?>(null) { _, _, _ ->
        notifyItemChanged(position)
    }

fun Context.getSystemBarsHeight() = 0

fun Window.setNavigationBarContrastEnforcedCompat(enforced: Boolean) {
    // The property exists from Android 10 (API 29); on older versions the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = enforced
    }
}

fun Window.setNavigationBarContrastEnforced(isContrastEnforced: Boolean) =
    setNavigationBarContrastEnforcedCompat(isContrastEnforced)

/**
 * Adds the same offset to every side; a negative offset shrinks them.
 */
fun Insets.offsetRect(offset: Int): Insets {
    return Insets.of(
        left + offset,
        top + offset,
        right + offset,
        bottom + offset
    )
}

/**
 * Unnamed sides default to 0 and keep their current values.
 */
fun Insets.offsetRectSides(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
): Insets = Insets.of(
    this.left + left,
    this.top + top,
    this.right + right,
    this.bottom + bottom
)

fun Insets.horizontalOnly(): Insets {
    return Insets.of(left, 0, right, 0)
}

fun Insets.withoutTop(): Insets {
    return Insets.of(left, 0, right, bottom)
}

fun Insets.withoutBottom(): Insets {
    return Insets.of(left, top, right, 0)
}

/**
 * Applies the given insets as the view's padding.
 */
fun View.applyInsets(insets: Insets) {
    // Overwrites any existing padding on all four sides.
    setPadding(insets.left, insets.top, insets.right, insets.bottom)
}

/**
 * Applies the given insets as the view's margins.
 */
fun View.applyMarginInsets(insets: Insets) {
    // Does nothing when the layout params have no margins; reassigning them makes the view request
    // a new layout.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(insets.left, insets.top, insets.right, insets.bottom)
    layoutParams = params
}

/**
 * The navigation bar colour of this context's theme.
 */
fun Context.navigationBarColor(): Int =
    MaterialColors.getColor(this, android.R.attr.navigationBarColor, Color.BLACK)

/**
 * Whether the window's decor view fits the system bars; false lets the content draw behind them.
 */
fun Window.setSystemBarsFlag(fitsSystemWindows: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)
}

/**
 * The controller of the window's system bars (show, hide, their appearance).
 */
fun windowInsets(window: Window): WindowInsetsControllerCompat =
    WindowCompat.getInsetsController(window, window.decorView)
