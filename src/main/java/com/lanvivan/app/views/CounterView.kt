/*
 * Shows a count stacked over its caption, both centred; the two resource setters look their text
 * up and pass it to setCaption, which writes the number and the caption together.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * One counter of a CountersView: the count above its caption.
 */
class CounterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val countView = TextView(context)
    private val captionView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Added first, so the count sits above the caption.
        addView(countView)
        addView(captionView)
    }

    fun setCaption(caption: CharSequence, counter: Int) {
        countView.text = counter.toString()
        captionView.text = caption
    }

    fun setCaptionRes(@StringRes captionRes: Int, counter: Int) {
        setCaption(context.getString(captionRes), counter)
    }

    fun setQuantityCaptionRes(@PluralsRes captionRes: Int, counter: Int) {
        // The counter also picks the plural form: in English, 1 takes the one-form caption and 5
        // the other-form.
        setCaption(resources.getQuantityString(captionRes, counter), counter)
    }
}
