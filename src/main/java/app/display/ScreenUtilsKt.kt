/*
 * Computes screen size, system bar heights and safe-area insets in dp, and feeds them with theme,
 * orientation and accessibility flags into DivKit variables. buildEnvironmentParams produces the
 * starting variable list, while bindDisplayParams sets data on a Div2View and then writes theme
 * and screen_params directly. When attach observation is on, each window attachment launches a
 * lifecycle-scoped collector of orientation changes and installs an insets listener that rewrites
 * screen_params, and detach cancels the job. The pixel getters read WindowMetrics on API 30+ and
 * the display or framework resources below it.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanvivan.common.android.isNightMode
import com.lanvivan.common.android.isTablet
import com.google.gson.JsonObject
import com.yandex.div.core.Div2Context
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.pxToDp
import com.yandex.div2.DivData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.platform.AccessibilityUtils
import com.yandex.div.DivDataTag
import com.yandex.div.data.Variable
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Builds initial values from the current configuration only; later updates come from the
 * collectors below, which write the same variable names.
 */
internal fun buildEnvironmentParams(context: Context): List<Variable> = with(context) {
    listOf(
        Variable.BooleanVariable("is_dark_theme", isNightMode()),
        // Every orientation other than portrait is reported as landscape.
        Variable.BooleanVariable("is_landscape", !isPortrait()),
        Variable.BooleanVariable(
            "is_screen_reader_enabled",
            AccessibilityUtils.isScreenReaderEnabled(this),
        ),
        Variable.BooleanVariable("is_tablet", isTablet()),
        createScreenParamsParam(),
    )
}

/**
 * Suspends for as long as the calling coroutine lives, since the orientation flow ends only on
 * cancellation, which also unregisters the callbacks. Each distinct orientation writes
 * is_landscape, true only for ORIENTATION_LANDSCAPE, and re-reads the screen reader state, so that
 * flag refreshes only when orientation changes.
 */
private suspend fun updateOrientationParams(divView: Div2View) {
    val orientationHolder = OrientationHolder(divView.getContext())
    orientationHolder.orientations.collect { orientation ->
        divView.setVariable(
            "is_landscape",
            (orientation == Configuration.ORIENTATION_LANDSCAPE).toString(),
        )
        divView.setVariable(
            "is_screen_reader_enabled",
            AccessibilityUtils.isScreenReaderEnabled(divView.getContext()).toString(),
        )
    }
}

/**
 * Divides pixels by display density and rounds, for example 2400 px at density 2.625 gives 914.29,
 * returned as 914.
 */
internal fun Context.getScreenHeightDp(): Int {
    return (getScreenHeightPx() / resources.displayMetrics.density).roundToInt()
}

/**
 * On API 30+ returns the height of the current window bounds, which include the system bar areas;
 * below that returns the real display height in pixels.
 */
internal fun Context.getScreenHeightPx(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = AccessibilityUtils.getWindowManager(this).currentWindowMetrics
        return windowMetrics.bounds.height()
    } else {
        val point = Point()
        AccessibilityUtils.getWindowManager(this).defaultDisplay.getRealSize(point)
        return point.y
    }
}

internal fun Context.getScreenWidthDp(): Int {
    return (getScreenWidthPx() / resources.displayMetrics.density).roundToInt()
}

internal fun Context.getScreenWidthPx(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = AccessibilityUtils.getWindowManager(this).currentWindowMetrics
        return windowMetrics.bounds.width()
    } else {
        // Below API 30 this reads the real display width, like the height branch.
        val point = Point()
        AccessibilityUtils.getWindowManager(this).defaultDisplay.getRealSize(point)
        return point.x
    }
}

internal fun Context.getNavigationBarHeightDp(): Int {
    return (getNavigationBarHeightPx() / resources.displayMetrics.density).roundToInt()
}

/**
 * On API 30+ reads the bottom navigation bar inset of the current window, so a bar placed at the
 * side yields 0. Below that it looks up the framework dimen for the current orientation;
 * getIdentifier returns 0 when the name is absent, which makes this return 0.
 */
internal fun Context.getNavigationBarHeightPx(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = AccessibilityUtils.getWindowManager(this).currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsetsCompat.Type.navigationBars())
        return insets.bottom
    } else {
        val isPortrait = resources.configuration.isPortrait()
        val navigationBarHeightId = resources.getIdentifier(
            if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape",
            "dimen",
            "android",
        )
        if (navigationBarHeightId > 0) {
            return resources.getDimensionPixelSize(navigationBarHeightId)
        } else {
            return 0
        }
    }
}

/**
 * Produces the same eight keys as putScreenParams, but as a DictVariable named screen_params for
 * the initial list; sizes come from the pixel getters divided by density, safe areas from
 * getSystemInsets.
 */
private fun Context.createScreenParamsParam(): Variable {
    val insets = getSystemInsets()

    val screenWidthDp = getScreenWidthDp()
    val screenHeightDp = getScreenHeightDp()
    val statusBarHeightDp = getStatusBarHeightDp()
    val navigationBarHeightDp = getNavigationBarHeightDp()
    // The safe area values are converted from insets in pixels through pxToDp with the current
    // display metrics.
    val safeAreaTop = insets.top.pxToDp(resources.displayMetrics)
    val safeAreaBottom = insets.bottom.pxToDp(resources.displayMetrics)
    val safeAreaLeft = insets.left.pxToDp(resources.displayMetrics)
    val safeAreaRight = insets.right.pxToDp(resources.displayMetrics)

    val paramsJson = JSONObject().apply {
        put("width", screenWidthDp)
        put("height", screenHeightDp)
        put("status_bar_height", statusBarHeightDp)
        put("navigation_bar_height", navigationBarHeightDp)
        put("safe_area_top", safeAreaTop)
        put("safe_area_bottom", safeAreaBottom)
        put("safe_area_left", safeAreaLeft)
        put("safe_area_right", safeAreaRight)
    }

    return Variable.DictVariable("screen_params", paramsJson)
}

internal fun Context.getStatusBarHeightDp(): Int {
    return (getStatusBarHeightPx() / resources.displayMetrics.density).roundToInt()
}

/**
 * Same scheme as the navigation bar height: the top status bar inset on API 30+, otherwise the
 * orientation-specific framework dimen, falling back to 0 when it is not defined.
 */
internal fun Context.getStatusBarHeightPx(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = AccessibilityUtils.getWindowManager(this).currentWindowMetrics
        return windowMetrics.windowInsets
            .getInsets(WindowInsetsCompat.Type.statusBars())
            .top
    } else {
        val isPortrait = resources.configuration.isPortrait()
        val statusBarHeightId = resources.getIdentifier(
            if (isPortrait) "status_bar_height" else "status_bar_height_landscape",
            "dimen",
            "android",
        )
        if (statusBarHeightId > 0) {
            return resources.getDimensionPixelSize(statusBarHeightId)
        } else {
            return 0
        }
    }
}

/**
 * Returns Insets.NONE, zero on all sides, when the context is not an Activity or its decor view
 * has no root insets yet. The API 30+ branch also includes display cutouts, while the older branch
 * covers system bars only.
 */
internal fun Context.getSystemInsets(): Insets {
    val systemInsets = Rect()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // Before API 30 the insets are only known from an attached activity window.
        val decorView = (this as? Activity)?.window?.decorView
            ?: return Insets.NONE
        val rootWindowInsets = decorView.rootWindowInsets
            ?: return Insets.NONE
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        val insets = compatInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        systemInsets.left = insets.left
        systemInsets.top = insets.top
        systemInsets.right = insets.right
        systemInsets.bottom = insets.bottom
    } else {
        val windowMetrics = AccessibilityUtils.getWindowManager(this).currentWindowMetrics
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(windowMetrics.windowInsets)
        val insets = compatInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        systemInsets.left = insets.left
        systemInsets.top = insets.top
        systemInsets.right = insets.right
        systemInsets.bottom = insets.bottom
    }
    return Insets.of(systemInsets)
}

internal fun Context.isPortrait(): Boolean {
    return resources.configuration.isPortrait()
}

/**
 * Any orientation other than ORIENTATION_PORTRAIT, including an undefined one, counts as not
 * portrait.
 */
internal fun Configuration.isPortrait(): Boolean {
    return orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * Runs onAttach on every attach until the first detach; detach runs onDetach and then removes the
 * listener, so later attachments trigger neither callback.
 */
private fun addAttachListener(
    view: View,
    onAttach: () -> Unit,
    onDetach: () -> Unit,
) {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttach()
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetach()
            view.removeOnAttachStateChangeListener(this)
        }
    })
}

private fun cancelJob(job: Job?) {
    job?.cancel()
}

/**
 * Binds the data first, then writes theme and screen params into the view; a null isDarkTheme
 * leaves is_dark_theme unchanged.
 */
internal fun Div2View.bindDisplayParams(
    data: DivData?,
    tag: DivDataTag,
    lifecycleOwner: LifecycleOwner,
    isDarkTheme: Boolean?,
    observeAttach: Boolean,
) {
    setData(data, tag)
    applyThemeAndInsets(lifecycleOwner, isDarkTheme, observeAttach)
}

private fun Div2View.applyThemeAndInsets(
    lifecycleOwner: LifecycleOwner,
    isDarkTheme: Boolean?,
    observeAttach: Boolean,
) {
    isDarkTheme?.let {
        setVariable("is_dark_theme", it.toString())
    }
    // Requires the view's context to be a Div2Context, otherwise the cast throws; below API 30 its
    // base context must be an attached Activity for the insets to be non-zero.
    val divContext = getContext() as Div2Context
    putScreenParams(divContext.getBaseContext().getSystemInsets())
    if (observeAttach) {
        observeAttachment(lifecycleOwner)
    }
}

private fun Div2View.observeInsets() {
    // Replaces any earlier insets listener on this view, so calling it on each attach still leaves
    // a single listener.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> onApplyInsets(insets) }
}

/**
 * Uses system bars plus display cutout, matching the API 30+ branch of getSystemInsets, and
 * returns the insets as received without consuming any.
 */
private fun Div2View.onApplyInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
    )
    putScreenParams(systemInsets)
    return insets
}

/**
 * Sizes and bar heights are read from the context at call time, and only the safe areas come from
 * the given insets, converted from px to dp; the result is written as a Gson JSON string.
 */
private fun Div2View.putScreenParams(systemInsets: Insets) {
    val screenWidthDp = getContext().getScreenWidthDp()
    val screenHeightDp = getContext().getScreenHeightDp()
    val statusBarHeightDp = getContext().getStatusBarHeightDp()
    val navigationBarHeightDp = getContext().getNavigationBarHeightDp()
    val safeAreaTopPx = systemInsets.top
    val safeAreaBottomPx = systemInsets.bottom
    val safeAreaLeftPx = systemInsets.left
    val safeAreaRightPx = systemInsets.right
    val safeAreaTopDp = safeAreaTopPx.pxToDp(getResources().getDisplayMetrics())
    val safeAreaBottomDp = safeAreaBottomPx.pxToDp(getResources().getDisplayMetrics())
    val safeAreaLeftDp = safeAreaLeftPx.pxToDp(getResources().getDisplayMetrics())
    val safeAreaRightDp = safeAreaRightPx.pxToDp(getResources().getDisplayMetrics())

    val screenParams = JsonObject()
    screenParams.addProperty("width", screenWidthDp)
    screenParams.addProperty("height", screenHeightDp)
    screenParams.addProperty("status_bar_height", statusBarHeightDp)
    screenParams.addProperty("navigation_bar_height", navigationBarHeightDp)
    screenParams.addProperty("safe_area_top", safeAreaTopDp)
    screenParams.addProperty("safe_area_bottom", safeAreaBottomDp)
    screenParams.addProperty("safe_area_left", safeAreaLeftDp)
    screenParams.addProperty("safe_area_right", safeAreaRightDp)
    setVariable("screen_params", screenParams.toString())
}

private fun Div2View.observeAttachment(lifecycleOwner: LifecycleOwner) {
    // Shared by the attach and detach lambdas so that detach cancels the collector launched last.
    var job: Job? = null
    addAttachListener(
        this,
        { job = launchCollector(lifecycleOwner, this) },
        { cancelJob(job) },
    )
    // The listener fires only on later attachments, so a view that is already attached needs its
    // collector started here.
    if (isAttachedToWindow) {
        job = launchCollector(lifecycleOwner, this)
    }
}

/**
 * The job lives in the owner's lifecycleScope, so it also ends when the owner is destroyed, even
 * without a detach.
 */
private fun launchCollector(lifecycleOwner: LifecycleOwner, view: Div2View): Job {
    val job = lifecycleOwner.lifecycleScope.launch {
        updateOrientationParams(view)
    }
    view.observeInsets()
    return job
}
