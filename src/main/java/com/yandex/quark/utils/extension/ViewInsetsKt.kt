/*
 * Installs a window-insets listener that receives the view's padding and margins captured once at
 * install time, then requests an insets pass now if attached and on every later attach.
 */
package com.yandex.quark.utils.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsetsListener(
    listener: (view: View, windowInsets: WindowInsetsCompat, padding: Insets, margin: Insets) -> WindowInsetsCompat
) {
    // Snapshot of the padding; padding the listener sets later does not change it, so each
    // dispatch sees the same base.
    val padding = Insets.of(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )
    // Layout params that are missing or not MarginLayoutParams give a zero margin on every side.
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
    val margin = Insets.of(
        params?.leftMargin ?: 0,
        params?.topMargin ?: 0,
        params?.rightMargin ?: 0,
        params?.bottomMargin ?: 0
    )

    fun View.invokeInsetsListener(
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat = listener(this, windowInsets, padding, margin)


    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.invokeInsetsListener(insets)
    }

    fun View.requestInsetsOnAttach() {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // can be ignored
            }

        })

        // Already attached views would otherwise wait for the next attach to get insets.
        if (isAttachedToWindow) {
            requestApplyInsets()
        }
    }

    requestInsetsOnAttach()
}
