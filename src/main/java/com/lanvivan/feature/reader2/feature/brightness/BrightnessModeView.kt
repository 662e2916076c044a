/*
 * A horizontal, centered row that inflates a label and exposes setText to change it; padding comes
 * from spacing dimensions.
 */
package com.lanvivan.feature.reader2.feature.brightness

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.feature.reader2.R

class BrightnessModeView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    companion object {}

    private val textView: TextView

    init {
        inflate(context, R.layout.brightness_mode_view_reader2, this)
        textView = findViewById<TextView>(R.id.text)!!

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Horizontal padding uses the huge spacing and vertical padding the normal spacing, so the
        // label gets more room at its sides.
        val horizontalPadding = context.dimenPx(R.dimen.spacing_huge)
        val verticalPadding = context.dimenPx(R.dimen.spacing_normal)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
