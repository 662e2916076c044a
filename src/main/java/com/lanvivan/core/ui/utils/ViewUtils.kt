/*
 * Provides extension functions that Android screens call on views, text views, windows,
 * activities, dialogs and pagers. No state is shared between calls; the double-click counter and
 * the pager's last index live in closures owned by one listener. Padding, margin and visibility
 * helpers change the receiver, and some return it so calls can be chained. Window helpers
 * overwrite system UI flags and cutout modes, and each hide/show pair replaces the other's flags.
 * Text helpers build spanned text from HTML, truncated strings or templates, then install a link
 * movement method so clickable spans respond. Inset helpers read root window insets and fall back
 * to the system navigation bar dimension.
 */
package com.lanvivan.core.ui.utils

import app.a11y.AccessibilityHelpers
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface.BOLD
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import color.toColorStateList
import com.lanvivan.common.android.getActivity as findAppCompatActivity
import com.lanvivan.core.ui.R
import kotlin.math.max
import kotlin.properties.ReadOnlyProperty
import platform.getInputMethodManager
import device2.isOnyxDevice
import app.text.spans.applySpanToLastWord
import app.text.spans.boldOccurrences
import app.text.spans.setClickableAll
import app.text.spans.setClickableLastWord
import app.text.spans.setColorLastWord
import util.cancelOnDetach
import androidx.viewbinding.ViewBinding

/**
 * Set padding for each edge individually
 *
 * @return Received view but modified
 */
fun View.setPaddingOptional(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
): View = apply {
    // A null argument keeps that edge's current padding, so setPaddingOptional(top = 8) changes
    // only the top edge.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

/**
 * Set padding for each edge individually, using dimension resource IDs
 *
 * @return [View] with modified paddings
 */
@CheckResult
fun View.setPaddingDimens(
    @DimenRes left: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes right: Int? = null,
    @DimenRes bottom: Int? = null
): View {
    // Each non-null resource ID is resolved with context.dimenPx; any other edge passes its
    // current padding. All four values reach setPaddingOptional as non-null, so every edge is set
    // explicitly.
    return setPaddingOptional(
        left?.let { context.dimenPx(it) } ?: paddingLeft,
        top?.let { context.dimenPx(it) } ?: paddingTop,
        right?.let { context.dimenPx(it) } ?: paddingRight,
        bottom?.let { context.dimenPx(it) } ?: paddingBottom
    )
}

/**
 * Resolves one dimension resource and applies it to all four edges.
 */
fun View.setPaddingDimen(@DimenRes resId: Int): View = setPaddingAll(context.dimenPx(resId))

fun View.setPaddingAll(padding: Int): View = apply { setPadding(padding, padding, padding, padding) }

/**
 * Does nothing unless isOnyxDevice() returns true. In that case it copies the view's current
 * backgroundTintList into the background drawable's own colors.
 */
fun View.applyThemeTint() {
    if (isOnyxDevice()) {
        // A ProgressBar gets a replacement indeterminate drawable. Its tint list is cleared so the
        // new drawable shows its own colors rather than the tint.
        if (this is ProgressBar) {
            indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.onyx_progress_bar)
            indeterminateTintList = null
        }
        background?.applyTintToDrawable(backgroundTintList)
    }
}

/**
 * Walks the drawable tree and writes the tint's colors straight into each supported leaf. Drawable
 * types not listed here are left unchanged.
 */
private fun Drawable.applyTintToDrawable(tintList: ColorStateList?) {
    // RippleDrawable is a LayerDrawable subclass, so it must be matched first. Only its
    // android.R.id.background layer is tinted; the other layers (such as a mask) keep their
    // colors.
    when (this) {
        is RippleDrawable -> findDrawableByLayerId(android.R.id.background)?.applyTintToDrawable(tintList)
        is LayerDrawable -> run {
            // Recurses into every layer, from 0 to numberOfLayers - 1, so nested layer lists are
            // tinted too.
            for (layer in 0..numberOfLayers - 1) {
                getDrawable(layer).applyTintToDrawable(tintList)
            }
        }
        is GradientDrawable -> setColor(tintList)
        is ColorDrawable -> setColor(tintList?.defaultColor ?: Color.TRANSPARENT)
    }
}

/**
 * Lets hidden system bars reappear temporarily on a swipe, and sets the cutout mode. It returns
 * the controller so callers can hide or show bar types through it.
 */
fun Window.setupSystemBarsController(): WindowInsetsControllerCompat {
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    applyCutoutMode()
    return controller
}

fun Window.applyCutoutMode() {
    val cutoutMode = when {
        // API 30 and above use ALWAYS; older versions use SHORT_EDGES.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS

        else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    attributes.layoutInDisplayCutoutMode = cutoutMode
}

/**
 * Content is laid out behind visible system bars: the fullscreen flag is cleared, so the status
 * bar stays visible, while the layout flags extend the content area.
 */
fun Activity.enableEdgeToEdge() {
    window.apply {
        @Suppress("DEPRECATION")
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        decorView.setLayoutFlagsEdgeToEdge()
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

@Suppress("DEPRECATION")
private fun View.setLayoutFlagsEdgeToEdge() {
    // These are layout-only flags. They do not hide any bar; they only let the content area extend
    // under the bars.
    systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

/**
 * Lets this (decor) view lay its content out behind the system bars.
 */
fun View.setupEdgeToEdge() = setLayoutFlagsEdgeToEdge()

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * A false value maps to GONE (through setVisibleOrGone), not INVISIBLE, so the view also stops
 * taking layout space.
 */
fun View.setVisible(isVisible: Boolean) = setVisibleOrGone(isVisible)

/**
 * Applies the same GONE/VISIBLE rule to every view in the list.
 */
fun List<View>.setVisible(isVisible: Boolean) = forEach { it.setVisible(isVisible) }

fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

/**
 * Unlike setVisible(Boolean), hiding here keeps the view's layout space.
 */
fun View.setVisibleOrInvisible(isVisible: Boolean) {
    if (isVisible) setVisible() else setInvisible()
}

/**
 * Shows or hides the view. With a non-null animation duration it fades alpha; hiding ends in GONE.
 */
fun View.setVisibilityAnimated(
    isVisible: Boolean,
    animation: Long? = null,
    delay: Long? = null
) {
    // Skips the call when the view is already in the target state, so a repeated call does not
    // restart a fade. A fully shown view needs both VISIBLE and alpha 1.
    if (isVisible && visibility == View.VISIBLE && alpha == 1f) return
    if (!isVisible && visibility == View.GONE) return

    // Resets alpha to the fade's start value, so each fade runs its full range. For example,
    // hiding with animation = 300 starts at alpha 1, reaches 0 after 300 ms, then sets GONE.
    if (animation != null) alpha = if (isVisible) 0f else 1f

    // Without a duration, visibility flips at once and alpha is left as it is.
    if (animation == null) {
        if (isVisible) setVisible() else setGone()
    } else {
        // The start action makes the view visible even when hiding, so a fade-out from INVISIBLE
        // is still drawn. The end action sets GONE only when hiding.
        this.animate()
            .alpha(if (isVisible) 1f else 0f)
            .setDuration(animation)
            .withStartAction { setVisible() }
            .withEndAction { if (!isVisible) setGone() }
            .setStartDelay(delay ?: 0L)
            .start()
    }
}

/**
 * Passes no duration, so every view switches immediately.
 */
fun List<View>.setAllVisibilityAnimated(isVisible: Boolean) {
    for (view in this) {
        view.setVisibilityAnimated(isVisible)
    }
}

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun <T : View> ViewGroup.addChildView(view: T) = addView(view)

/**
 * The child count check skips the removal when the group is already empty.
 */
fun ViewGroup.removeAllViewsIfAny() {
    if (childCount > 0) {
        removeAllViews()
    }
}

/**
 * Null or blank text hides the view (GONE) at once, with no animation. The text is still assigned,
 * so a later show displays it.
 */
fun TextView.setTextOrHide(text: String?) {
    setVisibilityAnimated(!text.isNullOrBlank())
    this.text = text
}

/**
 * The keyboard is requested only if the view actually took focus; the soft input is shown for the
 * focused view.
 */
fun View.requestFocusAndShowKeyboard() {
    if (requestFocus()) {
        showKeyboard()
    }
}

@MainThread
fun View.showKeyboard() {
    // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
    context.getInputMethodManager()
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@MainThread
fun View.hideKeyboard() {
    // Uses this view's window token. If the view is not attached, the token is null.
    context.getInputMethodManager()
        .hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}

/**
 * Null clears the text and leaves the movement method untouched. Otherwise links in the HTML
 * become clickable through LinkMovementMethod.
 */
fun TextView.setHtmlText(
    text: String?,
    isHtml: Boolean = true
) {
    if (text == null) {
        this.text = null
        return
    }

    movementMethod = LinkMovementMethod.getInstance()
    // The result is wrapped in a SpannableStringBuilder so the text view holds mutable spanned
    // text.
    this.text = SpannableStringBuilder(fromHtmlCompat(text, isHtml))
}

@Suppress("DEPRECATION")
private fun fromHtmlCompat(text: String, isHtml: Boolean): CharSequence =
    if (isHtml) Html.fromHtml(text) else text.trim()

/**
 * Cuts the text at the last space before [limit] and appends an ellipsis with [moreText].
 * An open link tag around the cut is closed.
 */
fun String.truncateWithSuffix(limit: Int, moreText: String): String {
    // A limit of 0 means "no limit", and a limit at or past the length returns the string
    // unchanged.
    if (limit == 0 || limit >= length) return this

    // Looks for the last space at or before limit. For "Hello world, again" with limit 12, the
    // space at index 12 is found; the comma before it moves end to 11, giving "Hello world… more".
    var end = lastIndexOf(' ', limit)
    if (end > 0) {
        if (setOf('.', '?', '!', ',', ';').contains(this[end - 1])) {
            end--
        }
    } else {
        // No usable space was found (none at all, or only one at index 0), so the cut falls
        // exactly at limit, which may split a word.
        end = limit
    }

    val linkStart = lastIndexOf("<a", end)
    val linkEnd = indexOf("a>", linkStart)
    // If the cut lies between the last "<a" before it and the next "a>", a closing tag is inserted
    // before the ellipsis so the HTML stays balanced.
    return if (end in linkStart..linkEnd) {
        substring(0, end) + "</a>\u2026 " + moreText
    } else {
        substring(0, end) + "\u2026 " + moreText
    }
}

// Creates an expandable text which might be truncated and expanded if it's truncated.
// Does not perform anything if text is less than [textLimit]. It just sets plain text.
fun TextView.setExpandableText(
    fullText: String?,
    textLimit: Int,
    @AttrRes moreColor: Int?,
    textForMore: String,
    isExpandable: Boolean = true,
    isHtml: Boolean = true,
    showControls: (() -> Unit)? = null,
) {
    // Null clears the text without changing the movement method.
    if (fullText == null) {
        text = null
        return
    }

    movementMethod = LinkMovementMethod.getInstance()
    // The truncated string ends with the ellipsis and textForMore, so the "last word" of the built
    // text is the more-label.
    val text: String = fullText.truncateWithSuffix(textLimit, textForMore)
    val spannableString = SpannableStringBuilder(fromHtmlCompat(text, isHtml))


    // Uses the same condition as truncateWithSuffix, so spans are added only when the text was
    // actually cut.
    if (textLimit != 0 && fullText.length > textLimit) {
        spannableString.setClickableLastWord {
            // Tapping the label swaps in the full text, without the suffix, and calls
            // showControls. With isExpandable false, the label stays clickable but does nothing.
            if (isExpandable) {
                this.text = fromHtmlCompat(fullText, isHtml)
                showControls?.invoke()
            }
        }

        moreColor?.let {
            spannableString.setColorLastWord(it)
        }

        // Whether or not a color is given, the label is always bold.
        spannableString.applySpanToLastWord(StyleSpan(BOLD))
    }

    this.text = spannableString
}

fun View.setBackgroundRes(@DrawableRes res: Int) { this.setBackgroundResource(res) }

/**
 * Does nothing when the view has no background. The values are drawable alpha (0 to 255), applied
 * linearly; the default goes from fully opaque to fully transparent in 300 ms.
 */
fun View.animateBackgroundAlpha(from: Int = 255, to: Int = 0, duration: Long = 300L) {
    val background = background ?: return
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = duration
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener { updated ->
        background.alpha = updated.animatedValue as Int
        // The view is redrawn on each animation frame so every new alpha value shows.
        invalidate()
    }
    animator.start()
}

/**
 * Handles double click on [this] view with a delay of 500 millis.
 * Click count is reset automatically if the delay has passed
 * and the [action] callback will be invoked only on cycle of 2 clicks.
 * */
fun View.setOnDoubleClick(action: () -> Unit) {
    // These counters are captured by the listener, so each view gets its own pair.
    var lastClickTime = 0L
    var clickCount = 0

    this.setOnClickListener {
        val clickTime = SystemClock.elapsedRealtime()

        // A gap over 500 ms restarts counting. For example, clicks at t=1000 and t=1300 fire the
        // action; a third at t=1400 makes the count 3 and does nothing; a click at t=2000 resets
        // the count to 1.
        if (clickTime - lastClickTime > 500) clickCount = 0

        clickCount++
        lastClickTime = clickTime

        // The action fires only when the count is exactly 2. Faster clicks keep the count rising
        // past 2 until a 500 ms gap resets it.
        if (clickCount == 2) action.invoke()
    }
}

fun Context.isAnimationDisabled(): Boolean {
    // Reads the global animator duration scale; 1.0 is used when the setting is absent.
    val durationScale = Settings.Global.getFloat(
        contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1.0f
    )
    // Only a scale of exactly 0 counts as disabled; reduced scales such as 0.5 do not.
    return durationScale == 0.0f
}

/**
 * Recolors the existing background in place for shape, gradient and color drawables. Any other
 * background type is left unchanged.
 */
fun ImageView.setBackgroundThemeColor(@AttrRes colorAttr: Int) {
    when (val background = background) {
        is ShapeDrawable -> background.paint.color = context.getThemeAttrData(colorAttr)
        is GradientDrawable -> background.setColor(context.getThemeAttrData(colorAttr))
        is ColorDrawable -> background.color = context.getThemeAttrData(colorAttr)
    }
}

/**
 * Same as setBackgroundThemeColor, but the color comes from a color resource instead of a theme
 * attribute.
 */
fun ImageView.setBackgroundColorRes(@ColorRes colorRes: Int) {
    when (val background = background) {
        is ShapeDrawable -> background.paint.color = context.getColor(colorRes)
        is GradientDrawable -> background.setColor(context.getColor(colorRes))
        is ColorDrawable -> background.color = context.getColor(colorRes)
    }
}

fun View.setBackgroundTintRes(@ColorRes res: Int) {
    // The tint is set first, because applyThemeTint copies the current backgroundTintList into the
    // drawable.
    backgroundTintList = res.toColorStateList()
    applyThemeTint()
}

/**
 * Registers the activity as the lifecycle, ViewModel store and saved state owner for this view
 * tree, so code inside it can find them through the ViewTree lookups. If no AppCompatActivity is
 * found from the context, nothing is set.
 */
fun View.attachViewTreeOwners() {
    val activity = context.findAppCompatActivity()
    if (activity != null) {
        setViewTreeLifecycleOwner(activity)
        setViewTreeViewModelStoreOwner(activity)
        setViewTreeSavedStateRegistryOwner(activity)
    }
}

@Suppress("DEPRECATION")
fun AppCompatActivity.setupToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener {
        // The toolbar's navigation icon triggers the same handling as the system back action.
        onBackPressed()
    }
    AccessibilityHelpers.setupToolbarAccessibility(toolbar)
}

/**
 * Add a listener that will be called when a [ViewPager] scrolled
 * to any page selected by default.
 *
 * If you want to drop selection changes during dragging to
 * some other pages and process only resulted one use this method.
 * @param onSelected will be called with `from` [Int] and `to` [Int] arguments
 * */
fun ViewPager.addOnPageSelectedListener(onSelected: (from: Int, to: Int) -> Unit) {
    // Captured at registration time. It is updated only after a change has been reported.
    var lastSelected: Int = currentItem
    this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            // Reports only when scrolling has settled on a page different from the last one
            // reported. Pages passed while dragging are ignored, so going from 0 through 1 to 2
            // gives one call, (0, 2).
            if (state == ViewPager.SCROLL_STATE_IDLE && lastSelected != currentItem) {
                onSelected.invoke(lastSelected, currentItem)
                lastSelected = currentItem
            }
        }
    })
}

/**
 * ViewPager2's first child is its internal RecyclerView; if that child is something else, the safe
 * cast makes this a no-op.
 */
fun ViewPager2.disableOverScroll() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}

fun ViewPager2.enableOverScroll() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_ALWAYS
}

@Suppress("DEPRECATION")
fun Activity.enterFullscreen() {
    window.apply {
        // The window fullscreen flag hides the status bar at the window level. The decor view
        // flags then hide the navigation bar as well.
        setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        decorView.hideSystemBars()

        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

@Suppress("DEPRECATION")
fun Activity.exitFullscreen() {
    window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Resets every system UI flag on the decor view, including the edge-to-edge layout flags.
        decorView.showSystemBars()
    }
}

fun Dialog.setDialogFullscreen(allowCutoutArea: Boolean = false) {
    window?.apply {
        // LAYOUT_NO_LIMITS lets the dialog window extend past the screen decorations.
        setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        decorView.hideSystemBars()

        // The cutout area is used only when the caller allows it; by default the dialog is kept
        // out of it.
        val cutoutMode = when {
            allowCutoutArea ->
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
        attributes.layoutInDisplayCutoutMode = cutoutMode
    }
}

fun Dialog.exitDialogFullscreen() {
    window?.apply {
        // Clears only the no-limits flag; the cutout mode set earlier stays as it is.
        clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        decorView.showSystemBars()
    }
}

/**
 * Does nothing when the dialog has no window.
 */
fun Dialog.hideSystemBars() {
    window?.decorView?.hideSystemBars()
}

fun Activity.hideSystemBars() {
    window?.decorView?.hideSystemBars()
}

fun Activity.showSystemBars() {
    window?.decorView?.showSystemBars()
}

@Suppress("DEPRECATION")
private fun View.hideSystemBars() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

@Suppress("DEPRECATION")
private fun View.showSystemBars() {
    // SYSTEM_UI_FLAG_VISIBLE is 0. Assigning it clears every flag, not just the hiding ones.
    systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

/**
 * Lazily loads an array of strings from resources.
 *
 * @param resource the resource ID of the string array to load.
 */
fun Activity.lazyStringArray(@ArrayRes resource: Int): Lazy<Array<String>> =
    lazy(LazyThreadSafetyMode.NONE) { resources.getStringArray(resource) }

/**
 * Keeps the part after the last dot, so "ui.MainActivity" becomes "MainActivity"; a name with no
 * dot is returned whole.
 */
fun Activity.getSimpleClassName(): String = localClassName.split(".").last()

/**
 * Inflates right away, when the delegate is created, and every read returns that same binding. The
 * inflater gets this group as the parent.
 */
fun <VB : ViewBinding> ViewGroup.viewBindingProperty(
    inflate: (LayoutInflater, ViewGroup) -> VB
): ReadOnlyProperty<ViewGroup, VB> {
    val inflater = LayoutInflater.from(context)
    val binding = inflate(inflater, this)
    return ReadOnlyProperty { _, _ -> binding }
}

fun <VB : ViewBinding> ViewGroup.viewBindingProperty(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> {
    val inflater = LayoutInflater.from(context)
    // This overload passes true as the third argument, so the inflated layout is attached to this
    // group.
    val binding = inflate(inflater, this, true)
    return ReadOnlyProperty { _, _ -> binding }
}

/** Returns the location of the view relative to the device screen. */
fun View.getLocationOnScreenPoint(): Point = IntArray(2).let {
    // getLocationOnScreen fills the array with x at index 0 and y at index 1, for the view's
    // top-left corner.
    getLocationOnScreen(it)
    Point(it[0], it[1])
}

/**
 * Set Dimensions of this view's [ViewGroup.MarginLayoutParams]
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // The view's layout params must already be MarginLayoutParams; otherwise this cast throws
    // ClassCastException. Null arguments keep the existing margin.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    left?.let { layoutParams.leftMargin = left }
    top?.let { layoutParams.topMargin = top }
    right?.let { layoutParams.rightMargin = right }
    bottom?.let { layoutParams.bottomMargin = bottom }
    // Assigning the params back makes the view request a new layout with the new margins.
    this.layoutParams = layoutParams
}

/**
 * Applies the given [Insets] as the view's padding
 */
fun View.setPaddingFromInsets(insets: Insets) {
    // Replaces all four paddings, discarding any padding set before.
    setPadding(insets.left, insets.top, insets.right, insets.bottom)
}

/**
 * Applies the given [Insets] as the view's margins
 */
fun View.setMarginsFromInsets(insets: Insets) {
    // Sets all four margins, so the same MarginLayoutParams requirement as setMargins applies.
    setMargins(insets.left, insets.top, insets.right, insets.bottom)
}

fun View.updatePadding(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat,
) {
    // Create a snapshot of the view's padding state
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // Replaces any earlier insets listener on this view. Each dispatch passes the padding captured
    // at call time, so the block can add insets to the original values instead of adding them up.
    // Whatever the block returns is passed on to the children.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(
            view,
            insets,
            initialPadding
        )
    }
    // request some insets
    applyInsetsWhenAttached()
}

/**
 * We need to kick start the insets process when the view is attached to a window. Once attached, we
 * get the latest insets. Otherwise, we add an on attach listener to the view and
 * request insets then.
 */
private fun View.applyInsetsWhenAttached() {
    // An insets request sent before the view is attached would not reach this view, so the request
    // waits for attach.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so the request is sent only on the first
                    // attach.
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    cancelOnDetach()
                }
            },
        )
    }
}

/**
 * Returns null when no view with that ID exists below this one, and no listener is set.
 */
fun View.setOnClickListenerById(@IdRes resId: Int, onClick: (view: View) -> Unit): Unit? =
    findViewById<View>(resId)?.setOnClickListener { onClick(it) }

fun TextView.clearUnderline() {
    // Clears only the underline bit and keeps the other paint flags.
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}

fun TextView.setUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * The offset form truncates the pixel value toward zero.
 */
fun Context.dimenPixelOffset(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)

fun View.dimenPixelOffsetOf(@DimenRes resId: Int) = context.dimenPixelOffset(resId)

/**
 * Returns 0 while the view is detached, because no root insets exist then.
 */
fun View.getBottomInset(): Int = ViewCompat.getRootWindowInsets(this)
    ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0

/**
 * Returns the bottom inset value of the view. The value is either the bottom inset or the default
 * navigation bar height for the device/orientation if there's no bottom inset. Note: we try to check
 * the inset from the view directly first, and if it's not available we check the root window decor view.
 */
fun View.getBottomInsetOrNavBarHeight(): Int {
    // Takes the largest bottom inset among navigation bars, system bars and tappable elements. For
    // example, values of 0, 48 and 0 give 48.
    val insets = getMaxVerticalInsets()
    if (insets > 0) return insets

    // The decor view is checked only when the context itself is an Activity, and it is skipped
    // when this view is the decor view.
    val rootDecorView = (context as? Activity)?.window?.decorView
    if (rootDecorView != null && rootDecorView != this) {
        val windowInsets = rootDecorView.getMaxVerticalInsets()
        if (windowInsets > 0) return windowInsets
    }

    return context.getNavigationBarHeight()
}

private fun View.getMaxVerticalInsets(): Int = ViewCompat.getRootWindowInsets(this)?.let { insets ->
    max(
        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
        max(
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom
        )
    )
} ?: 0

private fun Context.getNavigationBarHeight(): Int {
    // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; every other value uses the landscape
    // dimension.
    val name = if (resources.configuration.orientation == 1) {
        "navigation_bar_height"
    } else {
        "navigation_bar_height_landscape"
    }
    val identifier = resources.getIdentifier(name, "dimen", "android")
    // getIdentifier returns 0 when the system has no such dimension, and then 0 is returned.
    return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
}

/**
 * Returns 0 when the layout params have no margins.
 */
fun View.getMarginTop(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

fun View.getMarginBottom(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

fun View.getMarginStart(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

fun TextView.setTextColorRes(@ColorRes res: Int) = setTextColor(context.getColor(res))

fun TextView.setTemplateLinks(
    template: String,
    partsWithUrls: Array<Pair<String, String>>,
    bold: Boolean = true,
    openBrowser: (Context, String) -> Unit
) {

    // Each (text, url) pair becomes a span over its whole text that opens the URL on click, plus
    // bold when bold is true.
    val textArray = partsWithUrls.map { pair ->
        val text = pair.first
        val link = pair.second
        with(SpannableString(text)) {
            setClickableAll(true) { openBrowser.invoke(this@setTemplateLinks.context, link) }
            if (bold) boldOccurrences(text, true)
            this
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
    // The placeholders ^1, ^2 and so on are filled in order and keep their spans. For example,
    // "Read ^1 and ^2" with parts "terms" and "privacy" shows "Read terms and privacy", with two
    // links.
    val expandedTemplate = TextUtils.expandTemplate(template, *textArray.toTypedArray())
    text = expandedTemplate
}

/**
 * The template's ^1, ^2... become the given parts, each a bold link that [openBrowser] opens.
 */
fun TextView.setLinkedText(
    template: String,
    partsWithUrls: Array<Pair<String, String>>,
    openBrowser: (Context, String) -> Unit
) = setTemplateLinks(template, partsWithUrls, openBrowser = openBrowser)

/**
 * Same as setTemplateLinks, but lets the caller turn bold off.
 */
fun TextView.setTextWithLinks(
    template: String,
    partsWithUrls: Array<Pair<String, String>>,
    bold: Boolean = true,
    openBrowser: (Context, String) -> Unit
) = setTemplateLinks(template, partsWithUrls, bold, openBrowser)

fun AlertDialog.setPositiveButtonColor(@ColorInt color: Int): AlertDialog {
    // The positive button exists only after the dialog has been shown, so this must be called
    // after show().
    getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(color)
    return this
}

/**
 * Uses R.color.dark when isOnyxDevice() returns true; otherwise it uses the given color.
 */
fun AlertDialog.setPositiveButtonColorForDevice(@ColorRes defaultColor: Int): AlertDialog =
    setPositiveButtonColor(
        context.getColor(if (isOnyxDevice()) R.color.dark else defaultColor)
    )

fun View.fadeIn() {
    // Visibility and alpha 0 are set before the fade starts, so the fade always runs from fully
    // transparent, even for a view that was already shown.
    this.visibility = View.VISIBLE
    this.alpha = 0f
    this.animate()
        .alpha(1f)
        .setDuration(200)
        .start()
}

/**
 * Only alpha changes; visibility stays as it was, so endAction must hide or remove the view. The
 * end action runs only if the animation ends normally, not if it is canceled.
 */
fun View.fadeOutThen(endAction: () -> Unit) {
    this.animate()
        .alpha(0f)
        .setDuration(150)
        .withEndAction { endAction() }
        .start()
}
