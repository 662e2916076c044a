/*
 * Wraps Android view, resource, colour, dialog, listener and binding calls in short extension
 * functions and top-level forms, so many names reach the same few calls. Most bodies forward to
 * helpers elsewhere in this package, such as setVisibleOrGone, getThemeAttrData, applyTint,
 * setExpandableText, onLayout and viewBinding, or to the framework directly. No state is shared
 * between functions; the only value here is the default fade length. The few order rules are
 * local: margins need margin layout params, and dialog buttons exist only once the dialog is
 * shown.
 */
package com.lanvivan.core.ui.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import kotlin.properties.ReadOnlyProperty

/**
 * Length of the fades below when the caller gives none.
 */
private const val ANIMATION_DURATION_MS = 200L

/* Resources */

fun Context.dimenPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * getDimensionPx, getDimen and dimensionOf do the same thing as dimenPixelSize:
 * getDimensionPixelSize rounds to a whole size and keeps a nonzero dimension at 1 px or more, so
 * 0.4 px gives 1.
 */
fun Context.getDimensionPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.getDimen(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.dimensionOf(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * Density-independent pixels to pixels of this screen.
 */
fun Context.toPixels(dp: Int): Int = dp.dp

/**
 * As with toPixels, no context is consulted: Int.dp reads the system density and rounds, so at
 * density 2.625, 10 dp is 26.25 and gives 26 px.
 */
fun diToPixel(dp: Int): Int = dp.dp

/**
 * themeAttrData, resolveColor and color, and the two top-level forms below, differ only in name;
 * each returns what getThemeAttrData reports for the attribute.
 */
@ColorInt
fun Context.themeAttrData(@AttrRes attr: Int): Int = getThemeAttrData(attr)

@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = getThemeAttrData(attr)

@ColorInt
fun Context.color(@AttrRes attr: Int): Int = getThemeAttrData(attr)

@ColorInt
fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeAttrData(attr)

@ColorInt
fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeAttrData(attr)

/**
 * Uses the same getThemeColorStateList lookup that setColorAttr applies as an image tint.
 */
fun resolveColorStateList(context: Context, @AttrRes attr: Int): ColorStateList = context.getThemeColorStateList(attr)

/**
 * ContextCompat.getColor resolves the resource under this context's theme where the platform
 * supports themed colours.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * The view's own context decides, so a themed wrapper around that view changes the result.
 */
@ColorInt
fun View.getColorCompat(@ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

/* Location */

fun View.screenLocation(): Point = getScreenLocation()

/**
 * Both names return getScreenLocation, which builds a new Point on every call.
 */
fun View.locationOnScreen(): Point = getScreenLocation()

/**
 * Coordinates are relative to the window, not the screen. In a dialog whose window starts 300 px
 * down, a view at the window's top gives y 0 here and 300 from locationOnScreen.
 */
fun View.locationInWindow(): Point = IntArray(2).let {
    // The array is filled with x first, then y.
    getLocationInWindow(it)
    Point(it[0], it[1])
}

/**
 * True when some part of the view is shown on the screen now.
 */
fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/* Visibility */

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/**
 * Only the view's own flag is checked, so a VISIBLE child of a gone parent still gives true,
 * unlike isVisibleOnScreen.
 */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/**
 * changeVisibility, showIf, visibleOrGone and visible all forward to setVisibleOrGone.
 */
fun View.changeVisibility(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.showIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.visibleOrGone(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.visible(isVisible: Boolean) = setVisibleOrGone(isVisible)

/**
 * One flag goes to every view in the list through List<View>.setVisible.
 */
fun setViewsVisible(views: List<View>, isVisible: Boolean) = views.setVisible(isVisible)

/**
 * showAnimated and showIfElse take the caller's duration; animateVisible uses the 200 ms default.
 */
fun View.showAnimated(isVisible: Boolean, duration: Long) = setVisibilityAnimated(isVisible, duration)

fun View.showIfElse(isVisible: Boolean, duration: Long) = setVisibilityAnimated(isVisible, duration)

fun View.animateVisible(isVisible: Boolean) = setVisibilityAnimated(isVisible, ANIMATION_DURATION_MS)

/**
 * Fades the view in from transparent.
 */
fun View.animateAlpha(duration: Long = ANIMATION_DURATION_MS) {
    // Alpha starts at 0, so the fade runs from transparent even when the view was already opaque;
    // a second call mid-fade starts again from 0.
    alpha = 0f
    // Visibility is not touched, so a gone view stays gone while its alpha animates.
    animate().alpha(1f).setDuration(duration).start()
}

/**
 * showProgressBar forwards to show; setupProgressBar applies the theme accent tint through
 * applyProgressTint.
 */
fun ProgressBar.showProgressBar() = show()

fun ProgressBar.setupProgressBar() = applyProgressTint()

/**
 * The selected state drives state_selected in state-list drawables and colours.
 */
fun View.markSelected() {
    isSelected = true
}

fun View.unmarkSelected() {
    isSelected = false
}

/* Text */

fun TextView.showText(text: String?) = setTextOrHide(text)

/**
 * Like showText, both forward to setTextOrHide.
 */
fun TextView.setTextOrGone(text: String?) = setTextOrHide(text)

fun TextView.setTextHandlingEmpty(text: String?) = setTextOrHide(text)

/**
 * A text longer than [limit] is cut with [suffixMore]; tapping the suffix shows the whole text.
 */
fun TextView.setTextHandlingEmptyLimited(
    text: String?,
    limit: Int,
    @AttrRes color: Int?,
    suffixMore: String,
    onAnnotationExpanded: (() -> Unit)? = null,
) {
    // Null and empty text both make the view gone, and this happens before the text is set.
    setVisibleOrGone(!text.isNullOrEmpty())
    // The callback is passed as showControls; isExpandable and isHtml keep setExpandableText's own
    // defaults here.
    setExpandableText(text, limit, color, suffixMore, showControls = onAnnotationExpanded)
}

/**
 * Cuts the text at [limit] with a coloured [moreText]; tapping it shows the whole text.
 */
fun TextView.setText(text: String?, limit: Int, @AttrRes moreColor: Int?, moreText: String) =
    setExpandableText(text, limit, moreColor, moreText)

/**
 * All seven arguments are passed on in order, so isExpandable and isHtml default to true here, not
 * to setExpandableText's defaults.
 */
fun TextView.setCollapsibleText(
    text: String?,
    limit: Int,
    @AttrRes moreColor: Int?,
    moreText: String,
    isExpandable: Boolean = true,
    isHtml: Boolean = true,
    onExpandClick: (() -> Unit)? = null,
) = setExpandableText(text, limit, moreColor, moreText, isExpandable, isHtml, onExpandClick)

/**
 * This form takes no expand callback, so onExpandClick stays null.
 */
fun setCollapsibleText(
    view: TextView,
    text: String?,
    limit: Int,
    @AttrRes moreColor: Int?,
    moreText: String,
    isExpandable: Boolean,
    isHtml: Boolean,
) = view.setCollapsibleText(text, limit, moreColor, moreText, isExpandable, isHtml)

fun setTextOrHtml(view: TextView, text: String?, isHtml: Boolean) = view.setHtmlText(text, isHtml)

/**
 * Typeface.create keeps the current family and changes only the style; with no typeface set, the
 * default family is used. removeEmphasis below returns the same family to NORMAL.
 */
fun TextView.emphasize() = setTypeface(Typeface.create(typeface, Typeface.BOLD))

fun TextView.removeEmphasis() = setTypeface(Typeface.create(typeface, Typeface.NORMAL))

/**
 * A null Editable becomes "", so the action never gets null. It also runs after text set from
 * code.
 */
fun EditText.addTextListener(action: (String) -> Unit) = doAfterTextChanged { action(it?.toString().orEmpty()) }

/**
 * Returns requestFocus's answer, which is false when the view cannot take focus.
 */
fun View.focus() = requestFocus()

/* Paddings and margins */

fun View.setPaddingStart(start: Int) = setPaddingRelative(start, paddingTop, paddingEnd, paddingBottom)

/**
 * This and the two margin helpers below only add null defaults for each side before calling
 * setPaddingOptional or setMargins.
 */
fun View.setPaddingOptionalWithDefaults(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) = setPaddingOptional(left, top, right, bottom)

fun View.setMarginsWithDefaults(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) = setMargins(left, top, right, bottom)

fun View.margin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) = setMargins(left, top, right, bottom)

/**
 * A null side keeps its current margin. Start and end follow the layout direction, so in
 * right-to-left layouts start is the right margin.
 */
fun View.updateMarginsRelative(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // The view must already carry margin layout params; any other params, or none, make this cast
    // throw.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // For example, start = 16 with the rest null changes only the start margin.
    params.updateMarginsRelative(
        start = start ?: params.marginStart,
        top = top ?: params.topMargin,
        end = end ?: params.marginEnd,
        bottom = bottom ?: params.bottomMargin,
    )
    // Setting layoutParams again makes the view request a new layout; editing the params in place
    // does not.
    layoutParams = params
}

/**
 * Adds per side: Insets.of(0, 24, 0, 48).expand(bottom = 16) gives (0, 24, 0, 64). Negative values
 * shrink an inset.
 */
fun Insets.expand(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Insets =
    Insets.of(this.left + left, this.top + top, this.right + right, this.bottom + bottom)

/**
 * The value is taken as pixels with no dp conversion, so 4 means 4 px.
 */
fun View.applyElevation(elevation: Int) {
    this.elevation = elevation.toFloat()
}

/* Children */

fun ViewGroup.clearViews() = removeAllViews()

/**
 * The view is appended after the existing children.
 */
fun ViewGroup.attachView(view: View) = addView(view)

/* Colours */

fun View.setBackgroundTint(@ColorInt color: Int) {
    // This tints the existing background drawable; with no background nothing shows.
    // setBackgroundColorValue instead replaces the background with a colour.
    backgroundTintList = ColorStateList.valueOf(color)
}

fun View.setBackgroundColorValue(@ColorInt color: Int) = setBackgroundColor(color)

/**
 * The attribute is resolved to a colour int through getThemeAttrData, and that colour replaces the
 * background.
 */
fun View.setBackgroundColorAttr(@AttrRes attr: Int) = setBackgroundColor(context.getThemeAttrData(attr))

/**
 * Every tint helper down to applyColorAttr ends in applyTint with a colour int. The Res forms
 * resolve with context.getColor, and the Attr forms with getThemeAttrData.
 */
fun View.setTintColor(@ColorInt color: Int) = applyTint(color)

fun View.setTintColorRes(@ColorRes colorRes: Int) = applyTint(context.getColor(colorRes))

fun View.setTint(@ColorRes colorRes: Int) = applyTint(context.getColor(colorRes))

fun View.setTintColorAttr(@AttrRes attr: Int) = applyTint(context.getThemeAttrData(attr))

fun View.setTintAttr(@AttrRes attr: Int) = applyTint(context.getThemeAttrData(attr))

fun View.applyColor(@ColorInt color: Int) = applyTint(color)

fun View.applyColorRes(@ColorRes colorRes: Int) = applyTint(context.getColor(colorRes))

fun View.applyColorAttr(@AttrRes attr: Int) = applyTint(context.getThemeAttrData(attr))

/**
 * setColorFilter(int) applies the colour to the image drawable in SRC_ATOP mode, not as a tint
 * list.
 */
fun ImageView.setColorFilterAttr(@AttrRes attr: Int) = setColorFilter(context.getThemeAttrData(attr))

/**
 * Draws the view in software, for drawables the hardware renderer draws wrong.
 */
fun View.disableHardwareAcceleration() = setLayerType(View.LAYER_TYPE_SOFTWARE, null)

/* Dialogs */

/**
 * The buttons exist only once the dialog is shown, so this is called on the shown dialog.
 */
fun AlertDialog.setDialogButtonColor(@ColorRes colorRes: Int): AlertDialog = setButtonsColor(colorRes)

/**
 * getButton gives null for a button the dialog lacks, and the null is skipped, so a dialog with
 * only a positive button colours only that button.
 */
fun AlertDialog.setButtonsColor(@ColorRes colorRes: Int): AlertDialog {
    // The colour is resolved once, before the loop.
    val color = context.getColor(colorRes)
    listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
        .forEach { getButton(it)?.setTextColor(color) }
    // The dialog is returned so further calls can be chained after show().
    return this
}

fun setButtonColor(dialog: AlertDialog, @ColorRes colorRes: Int) = dialog.setButtonsColor(colorRes)

/**
 * Does nothing when the dialog has no window. Otherwise the bars hide as in Window.setFullscreen
 * and come back briefly on a swipe.
 */
fun Dialog.hideSystemUi() {
    window?.setFullscreen()
}

/* Listeners */

fun setOnClick(root: View, @IdRes id: Int, action: () -> Unit) =
    root.findViewById<View>(id)?.setOnClickListener { action() }

/**
 * Searches this view's subtree; an id that is not found sets nothing and does not throw.
 * setOnClick above works the same way from root.
 */
fun View.onClick(@IdRes id: Int, listener: (View) -> Unit) =
    findViewById<View>(id)?.setOnClickListener(listener)

/**
 * The action does not receive the clicked view.
 */
fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }

/**
 * Replaces any earlier checked listener, and it also fires when isChecked is changed from code.
 */
fun CompoundButton.onCheckedChange(listener: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }

/**
 * addOnChangeListener adds a listener without removing earlier ones, so each call adds one more.
 * fromUser is false for values set from code.
 */
fun Slider.setOnValueChanged(listener: (Float, Boolean) -> Unit) =
    addOnChangeListener { _, value, fromUser -> listener(value, fromUser) }

/**
 * runOnLayout and doAfterLayout both forward to onLayout.
 */
fun View.runOnLayout(action: (View) -> Unit) = onLayout(action)

fun View.doAfterLayout(action: (View) -> Unit) = onLayout(action)

/**
 * The back button finishes the screen the way the system back does.
 */
fun ComponentActivity.handleBackPressed(backButton: View) =
    backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

/* Lists */

/**
 * The list has an adapter and has been laid out, so its scroll offsets are real.
 */
fun RecyclerView.isReady(): Boolean = adapter != null && isLaidOut

/**
 * Direction 1 is down and -1 is up; a list whose content fits gives false. The answer depends on
 * layout, as isReady checks.
 */
val RecyclerView.isScrollable: Boolean
    get() = canScrollVertically(1) || canScrollVertically(-1)

/* Toolbars */

object ViewExtensions {
    // This and mainToolbarSetup forward to AppCompatActivity.setupToolbar.
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) = activity.setupToolbar(toolbar)
}

fun AppCompatActivity.mainToolbarSetup(toolbar: Toolbar) = setupToolbar(toolbar)

/* Bindings */

fun <VB : ViewBinding> ViewGroup.inflating(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

/**
 * inflatedViewBinding, inflateInto and inflate, like inflating above, use the three-argument
 * viewBinding: the layout is inflated attached to this group when the delegate is created, and
 * each read returns that same binding.
 */
fun <VB : ViewBinding> ViewGroup.inflatedViewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

fun <VB : ViewBinding> ViewGroup.inflateInto(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

fun <VB : ViewBinding> ViewGroup.inflate(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

/* Styles */

/**
 * A pressed view shows the theme's ripple over its content.
 */
fun View.applyRippleEffect() {
    // resolveAttribute with resolveRefs true follows the attribute to the drawable's resource id.
    val value = android.util.TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    // Set as the foreground, the ripple draws over opaque child backgrounds, and it replaces any
    // foreground already set.
    foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, value.resourceId)
}

/**
 * The selected row of a list stands out in bold; [applyDefaultStyle] takes it back.
 */
fun TextView.applySelectedStyle() = emphasize()

/**
 * Sets the style back to NORMAL in the same family.
 */
fun TextView.applyDefaultStyle() = removeEmphasis()

/**
 * Forwards to applyDefaultSettings, which only sets setHasFixedSize(true).
 */
fun RecyclerView.applyCommonSettings() = applyDefaultSettings()

/**
 * Keeps the view clear of the navigation bar: its bottom padding becomes the bottom inset.
 */
fun View.updateBottomPadding() = setPaddingBottom(getBottomInsetOrNavBarHeight())

/**
 * Pads the text so a line highlight grown by shadowSize (the full size at the sides, half above
 * and below) stays inside the view.
 */
fun TextView.adjustForShadow(shadowSize: Int) = setPadding(shadowSize, shadowSize / 2, shadowSize, shadowSize / 2)
