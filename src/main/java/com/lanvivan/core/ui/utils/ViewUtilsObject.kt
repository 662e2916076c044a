package com.lanvivan.core.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

    fun <VB : ViewBinding> viewBinding(
        viewGroup: ViewGroup,
        inflate: (LayoutInflater, ViewGroup) -> VB,
    ): ReadOnlyProperty<ViewGroup, VB> = viewGroup.viewBinding(inflate)
}
