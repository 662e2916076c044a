package com.lanvivan.core.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The view helpers for callers that reach them through one object.
 */
object ViewUtils {
    fun show(view: View) = view.show()

    fun visible(view: View) = view.visible()

    fun hide(view: View) = view.hide()

    fun gone(view: View) = view.gone()

    fun setGone(view: View) = view.gone()

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    fun setVisible(view: View, isVisible: Boolean) = view.setVisibleOrGone(isVisible)

    fun showIf(view: View, condition: Boolean) = view.setVisibleOrGone(condition)

    fun getMarginTop(view: View): Int = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    /**
     * Redraws the view, e.g. after its tint changed.
     */
    fun invalidateView(view: View) = view.invalidate()

    fun setPaddings(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.setPadding(left, top, right, bottom)

    /** Sets all four margins of the view to the dimension [resId]. */
    fun setMarginRes(view: View, @DimenRes resId: Int) {
        val margin = view.resources.getDimensionPixelSize(resId)
        view.setMargins(margin, margin, margin, margin)
    }

    /** Sets the margins named to their dimension resources; the others stay as they are. */
    fun setMarginsRes(
        view: View,
        @DimenRes left: Int? = null,
        @DimenRes top: Int? = null,
        @DimenRes right: Int? = null,
        @DimenRes bottom: Int? = null,
    ) = view.setMargins(
        left?.let(view.resources::getDimensionPixelSize),
        top?.let(view.resources::getDimensionPixelSize),
        right?.let(view.resources::getDimensionPixelSize),
        bottom?.let(view.resources::getDimensionPixelSize),
    )

    /** [block] sets the view's padding from the window insets and the padding it had at first. */
    fun setPadding(view: View, block: (view: View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat) =
        view.updatePadding(block)

    /** Hides the status and navigation bars until the user swipes them back. */
    fun hideSystemUi(activity: Activity) = activity.hideSystemBars()

    fun <VB : ViewBinding> viewBinding(
        viewGroup: ViewGroup,
        inflate: (LayoutInflater, ViewGroup) -> VB,
    ): ReadOnlyProperty<ViewGroup, VB> = viewGroup.viewBinding(inflate)
}
