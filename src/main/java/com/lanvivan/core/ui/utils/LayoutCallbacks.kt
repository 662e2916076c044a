/*
 * Extension functions that let callers pass one lambda instead of implementing Android and
 * Material listener interfaces. The view-tree helpers remove their own listener inside its
 * callback, so their lambda runs at most once.
 */
package com.lanvivan.core.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.slider.Slider

fun View.addOnGlobalLayoutAction(func: () -> Unit) {
    val viewTreeObserver = viewTreeObserver

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Passes where either measured dimension is zero keep the listener registered, so func
            // runs once, on the first layout with a non-empty size.
            if (measuredWidth > 0 && measuredHeight > 0) {
                this@addOnGlobalLayoutAction.viewTreeObserver.removeOnGlobalLayoutListener(this)

                func()
            }
        }
    })
}

fun SeekBar.setOnSeekBarAction(listener: (Int, Boolean) -> Unit) {
    setOnSeekBarChangeListener(SeekBarListener(listener))
}

/**
 * The Boolean is true once per touch, on release, with the final value, and false for each
 * user-driven change while dragging; programmatic changes never reach listener.
 */
fun Slider.setOnSliderAction(listener: (Float, Boolean) -> Unit) {
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStopTrackingTouch(slider: Slider) {
            listener(this@setOnSliderAction.value, true)
        }

        override fun onStartTrackingTouch(slider: Slider) {

        }
    })

    addOnChangeListener { _, value, fromUser ->
        if (fromUser) {
            listener(value, false)
        }
    }
}

fun View.addPreDrawAction(redrawNeededFunc: () -> Boolean) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed before the check so this runs for one pre-draw only; returning false cancels
            // that frame's drawing when redrawNeededFunc reports true.
            viewTreeObserver.removeOnPreDrawListener(this)

            return !redrawNeededFunc()
        }
    })
}

fun CompoundButton.setOnCheckedAction(action: (Boolean) -> Unit) {
    setOnCheckedChangeListener { btn, checked -> action(checked) }
}

fun EditText.addTextChangeAction(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            action(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Calls action with the whole text after each change.
 */
fun TextView.onTextChanged(action: (String) -> Unit) {
    doAfterTextChanged { action(it.toString()) }
}
