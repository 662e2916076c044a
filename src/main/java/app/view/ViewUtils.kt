/*
 * Wraps common view calls as static methods, and many names are aliases that forward to one body,
 * such as visible, gone and setGone. Every method works only on the view passed in and keeps no
 * state. The margin setters cast the layout params, so the view must already have margin params,
 * while getMarginTop gives 0 without them. The keyboard helpers fetch the input method service
 * from the view's context on each call.
 */
package app.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout

/**
 * Small helpers for views built in code: visibility, texts and images from resources,
 * backgrounds, margins and the soft keyboard. Hidden views are GONE; [makeInvisible] keeps their
 * space.
 */
object ViewUtils {

    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }

    @JvmStatic fun visible(view: View) = show(view)

    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }

    @JvmStatic fun gone(view: View) = hide(view)

    @JvmStatic fun setGone(view: View) = hide(view)

    @JvmStatic fun makeInvisible(view: View) { view.visibility = View.INVISIBLE }

    /**
     * false gives GONE, so the view's space collapses rather than staying empty.
     */
    @JvmStatic fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false, and the parents' visibility is not
     * looked at.
     */
    @JvmStatic fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** Drops the view's click listener (a long-click listener stays), so a reused row does nothing on a tap. */
    @JvmStatic fun removeClickListeners(view: View) {
        view.setOnClickListener(null)
        // Must follow setOnClickListener, which marks the view clickable even for a null listener;
        // in the other order the view would stay clickable.
        view.isClickable = false
    }

    @JvmStatic fun setTextResource(textView: TextView, @StringRes resId: Int) = textView.setText(resId)

    @JvmStatic fun setTextRes(textView: TextView, @StringRes resId: Int) = textView.setText(resId)

    @JvmStatic fun getTextColor(textView: TextView): Int = textView.currentTextColor

    @JvmStatic fun setTextColor(textView: TextView, color: Int) = textView.setTextColor(color)

    @JvmStatic fun setText(textView: TextView, @StringRes resId: Int) = textView.setText(resId)

    /**
     * Throws IllegalArgumentException when root has no view with id; T is not checked here.
     */
    @JvmStatic fun <T : View> findViewAndCast(root: View, @IdRes id: Int): T =
        requireNotNull(root.findViewById<T>(id)) { "No view with id $id" }

    /**
     * Inflated with no parent, so the root's layout params from the XML are not kept.
     */
    @JvmStatic fun <T : View> inflate(context: Context, @LayoutRes layoutRes: Int): T {
        @Suppress("UNCHECKED_CAST")
        return LayoutInflater.from(context).inflate(layoutRes, null) as T
    }

    /**
     * With attachToRoot true the layout is added to parent, and the call returns parent rather
     * than the layout's root.
     */
    @JvmStatic fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)

    @JvmStatic fun setMinHeight(view: View, minHeight: Int) { view.minimumHeight = minHeight }

    @JvmStatic fun setBackgroundColorAttr(view: View, @AttrRes colorAttr: Int) {
        val value = android.util.TypedValue()
        // With resolveRefs true a reference is followed to its final value, whose data is then
        // used as a colour int.
        view.context.theme.resolveAttribute(colorAttr, value, true)
        view.setBackgroundColor(value.data)
    }

    @JvmStatic fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

    @JvmStatic fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.setPadding(left, top, right, bottom)

    /**
     * Keeps top and bottom: padding 16 on 4, 8, 4, 8 gives 16, 8, 16, 8.
     */
    @JvmStatic fun setHorizontalPadding(view: View, padding: Int) =
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)

    @JvmStatic fun setPaddingBottom(view: View, padding: Int) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)

    @JvmStatic fun setVerticalPadding(view: View, padding: Int) =
        view.setPadding(view.paddingLeft, padding, view.paddingRight, padding)

    /** Sets the top margin of a view whose layout params have margins. */
    @JvmStatic fun setTopMargin(view: View, margin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
        // Setting the margin field alone does not start a layout pass; requestLayout makes the
        // parent place the view with the new margin.
        view.requestLayout()
    }

    /** Sets the top and bottom margins of a view whose layout params have margins to a dimension resource. */
    @JvmStatic fun setVerticalMargin(view: View, dimenRes: Int) {
        // getDimensionPixelSize rounds the resource to whole pixels.
        val margin = view.resources.getDimensionPixelSize(dimenRes)
        (view.layoutParams as ViewGroup.MarginLayoutParams).let { it.topMargin = margin; it.bottomMargin = margin }
        view.requestLayout()
    }

    /**
     * The int is taken as pixels, not dp.
     */
    @JvmStatic fun setElevation(view: View, elevation: Int) { view.elevation = elevation.toFloat() }

    /** Runs [action] now if the view is laid out already, else after its next layout. */
    @JvmStatic fun runWhenLaidOut(view: View, action: () -> Unit) = view.doOnLayout { action() }

    @JvmStatic fun setBackgroundResource(view: View, @DrawableRes resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic fun setBackgroundRes(view: View, @DrawableRes resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic fun setImage(imageView: ImageView, @DrawableRes resId: Int) = imageView.setImageResource(resId)

    @JvmStatic fun setImage(imageView: ImageView, drawable: Drawable?) = imageView.setImageDrawable(drawable)

    @JvmStatic fun onClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }

    /**
     * No layout params, or params without margins, give 0.
     */
    @JvmStatic fun getMarginTop(view: View): Int = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    @JvmStatic fun showKeyboard(view: View) {
        // Focus comes first so the input method has this view to attach to.
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic fun hideKeyboard(view: View) {
        // windowToken is null while the view is not attached to a window.
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
