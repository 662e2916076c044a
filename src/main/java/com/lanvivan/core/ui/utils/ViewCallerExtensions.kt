package com.lanvivan.core.ui.utils

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.properties.ReadOnlyProperty

/**
 * Length of the fade of [fade].
 */
private const val FADE_DURATION_MS = 200L

fun Window.setLightStatusBar(isLight: Boolean) = setLightStatusBars(isLight)

fun Window.setLightNavigationBar(isLight: Boolean) = setLightNavigationBars(isLight)

/**
 * Lays the window out behind the system bars when true; false keeps the content inside them.
 */
fun Window.setEdgeToEdge(isEdgeToEdge: Boolean) = WindowCompat.setDecorFitsSystemWindows(this, !isEdgeToEdge)

fun Window.setNavigationBarContrast(isContrastEnforced: Boolean) =
    setNavigationBarContrastEnforcedCompat(isContrastEnforced)

/**
 * Hides the status and navigation bars; they come back for a while on a swipe from the edge.
 */
fun Window.setFullscreen() {
    WindowInsetsControllerCompat(this, decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Window.clearFullscreen() {
    WindowInsetsControllerCompat(this, decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun android.app.Activity.setFullscreen() = window.setFullscreen()

fun android.app.Activity.clearFullscreen() = window.clearFullscreen()

/**
 * The status bar colour of the theme of this context.
 */
@ColorInt
fun Context.getStatusBarColor(): Int = getThemeAttrData(android.R.attr.statusBarColor)

fun View.setKeepScreenOn() {
    keepScreenOn = true
}

fun ViewGroup.appendView(view: View) = addView(view)

fun addView(container: ViewGroup, view: View) = container.addView(view)

fun Context.dimensionPixelOffset(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)

fun Context.dimensionPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * The dimension in whole pixels, rounded like a size.
 */
fun Context.dimen(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun View.dimen(@DimenRes resId: Int): Int = context.dimen(resId)

fun Context.getDimension2(@DimenRes resId: Int): Float = resources.getDimension(resId)

fun Context.getDimensionPixelOffset3(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)

@JvmName("getDimensionPixelOffset3Of")
fun getDimensionPixelOffset3(context: Context, @DimenRes resId: Int): Int = context.getDimensionPixelOffset3(resId)

fun Fragment.getDimensionPixelOffset2(@DimenRes resId: Int): Int = requireContext().resources.getDimensionPixelOffset(resId)

fun Context.getPixel(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.getDimensionPixelSize2(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.getSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun themeDimension(context: Context, @DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = getThemeAttrData(attr)

fun Context.getResIdFromAttr(@AttrRes attr: Int): Int = getThemeResourceId(attr)

@ColorInt
fun Context.themeColor(@AttrRes attr: Int): Int = getThemeAttrData(attr)

fun getThemeAttrData(context: Context, @AttrRes attr: Int): Int = context.getThemeAttrData(attr)

fun Context.getScreenWidth(): Int = screenWidth

object UiModeChecker {
    fun isUiModeNight(resources: Resources): Boolean = NightModeChecker.isNightMode(resources)
}

object ClipboardHelper {
    /**
     * Copies a shared text, confirmed with the share toast.
     */
    fun copy(context: Context, text: CharSequence) = ClipboardUtils.copyShareText(context, text)
}

fun View.setShown(isShown: Boolean) = setVisibleOrGone(isShown)

fun View.setVisibility(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.updateVisibility(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.makeGone() = gone()

fun View.showView() = show()

/**
 * A suppressed view is gone; false shows it again.
 */
fun View.suppressView(isSuppressed: Boolean) = setVisibleOrGone(!isSuppressed)

/**
 * A check mark shows only when checked.
 */
fun View.setChecked(isChecked: Boolean) = setVisibleOrGone(isChecked)

fun View.setEnabledState(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}

fun View.applyBackground(@ColorInt color: Int) = applyBackgroundColor(color)

fun View.setPaddingBottom(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

fun View.withPadding(insets: Insets) = applyPadding(insets)

fun View.setMarginTop(top: Int) = setMargins(top = top)

fun View.setMarginBottom(bottom: Int) = setMargins(bottom = bottom)

/**
 * Runs the action after every layout of the view, since the padding it sets follows the view's
 * measured size.
 */
fun View.updateBottomPaddingOnLayout(action: () -> Unit) =
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> action() }

fun View.applyInsetsPadding(insets: Insets) = applyPadding(insets)

fun View.applyInsetsMargin(insets: Insets) = applyMargin(insets)

/**
 * Fades the view in (true) or out to gone (false).
 */
fun View.fade(isVisible: Boolean) = setVisibilityAnimated(isVisible, FADE_DURATION_MS)

/**
 * Keeps the progress bar out of the layout while it is hidden, until it is first shown.
 */
fun ProgressBar.setInitiallyHidden() = gone()

/**
 * A hidden progress bar takes no room in the layout.
 */
fun ProgressBar.goneOnHide() {
    if (visibility == View.INVISIBLE) visibility = View.GONE
}

fun ProgressBar.startIndeterminate() {
    isIndeterminate = true
}

fun CompoundButton.setCheckedListener(listener: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }

fun EditText.setOnTextChanged(action: (String) -> Unit) = doAfterTextChanged { action(it?.toString().orEmpty()) }

/**
 * The app bar follows the list or setExpanded only; dragging the bar itself does nothing.
 */
fun AppBarLayout.disableDrag() {
    val params = layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    })
}

/**
 * The list takes its size from its parent; it keeps its item animator (MyBooksFragment turns off its change animations).
 */
fun RecyclerView.applyDefaultSettings() {
    setHasFixedSize(true)
}

/**
 * An image that only decorates its row is skipped by accessibility services.
 */
fun View.configureView() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/* Insets */

fun WindowInsetsCompat.systemBarsInsets(): Insets = getSystemBarsInsets()

val WindowInsetsCompat.systemBarInsets: Insets get() = getSystemBarsInsets()

val WindowInsetsCompat.systemBarsInsets: Insets
    get() = getSystemBarsInsets()

fun Insets.bottomInset(): Int = bottom

val Insets.bottomInset: Int
    get() = bottom

val Insets.topInset: Int
    get() = top

val Insets.horizontalOnly: Insets
    get() = horizontalOnly()

val Insets.withoutTop: Insets
    get() = withoutTop()

fun Insets.topInsets(): Insets = Insets.of(0, top, 0, 0)

fun Insets.bottomInsets(): Insets = Insets.of(0, 0, 0, bottom)

fun Insets.bottomInsetsPlus(extra: Int): Insets = Insets.of(0, 0, 0, bottom + extra)

/**
 * Runs the block with the insets on every dispatch; the insets stay unconsumed for the children.
 */
fun View.onInsetsApplied(block: WindowInsetsCompat.() -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        insets.block()
        insets
    }
}

fun View.doOnApplyWindowInsets(block: (WindowInsetsCompat) -> Unit) = onInsetsApplied { block(this) }

/* Layout */

/**
 * Runs the action once the view is laid out: at once when it already is, else after its next
 * layout.
 */
fun View.doOnLayout(action: (View) -> Unit) = onLayout(action)

fun View.waitForLayout(action: () -> Unit) = onLayout { action() }

@JvmName("runAfterLayoutOf")
fun runAfterLayout(view: View, action: () -> Unit) = view.onLayout { action() }

/**
 * Runs the action once, just before the next frame is drawn; its result is the one handed to the
 * pre-draw pass (false skips that frame).
 */
fun View.runAfterLayout(action: () -> Boolean) = addOnPreDrawListener(action)

fun View.whenLaidOut(action: () -> Boolean) = addOnPreDrawListener(action)

fun <T : View> whenLaidOut(view: T, action: (T) -> Unit) = view.onLayout { action(view) }

fun View.addOnPreDrawListener(action: () -> Boolean) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            return action()
        }
    })
}

object LayoutCallbacks {
    fun doOnPreDraw(view: View, action: () -> Boolean) = view.addOnPreDrawListener(action)
}

/* Bindings */

fun <VB : ViewBinding> ViewGroup.inflatingBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

fun <VB : ViewBinding> ViewGroup.inflatingMergeBinding(
    inflate: (LayoutInflater, ViewGroup) -> VB
): ReadOnlyProperty<ViewGroup, VB> = mergeViewBinding(inflate)

fun <VB : ViewBinding> ViewGroup.viewBindings(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding { inflater, parent, attach -> inflate(inflater, parent, attach) }
