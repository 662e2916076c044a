package app.views

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnAttach

/**
 * View-styling helpers for views built in code.
 */
object ViewStyler {

    fun setTextResource(view: TextView, @StringRes textRes: Int) {
        view.setText(textRes)
    }

    fun setTextColorResource(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColorStateList(view.context, colorRes))
    }

    fun setFontResource(view: TextView, @FontRes fontRes: Int) {
        view.typeface = ResourcesCompat.getFont(view.context, fontRes)
    }

    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** The long click is always reported as handled. */
    fun onLongClick(view: View, action: () -> Unit) {
        view.setOnLongClickListener {
            action()
            true
        }
    }

    fun setBackgroundResource(view: View, @DrawableRes drawableRes: Int) {
        view.setBackgroundResource(drawableRes)
    }

    fun setBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    /**
     * Applies the background of the given style; a style id of 0 leaves the view unchanged.
     */
    fun applyStyle(view: View, @StyleRes styleRes: Int) {
        if (styleRes == 0) return
        val attrs = view.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.background))
        try {
            attrs.getDrawable(0)?.let { view.background = it }
        } finally {
            attrs.recycle()
        }
    }

    /** Runs [action] once the view is attached to a window (at once if it already is). */
    fun runWhenAttached(view: View, action: () -> Unit) {
        view.doOnAttach { action() }
    }
}
