/*
 * A horizontal row, centred, that shows one line of text inflated from its layout. It is padded
 * with spacing_huge on the sides and spacing_normal above and below, and setText replaces the
 * shown text.
 */
package com.lanvivan.reader.book.feature.brightness

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.reader.book.R

class BrightnessModeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(
    context,
    attributeSet,
) {

    companion object {}

    private val textView: TextView

    init {
        View.inflate(context, R.layout.brightness_mode_view, this)
        textView = findViewById<TextView>(R.id.text)!!

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val horizontal = context.getDimensionPixelOffset(UiResources.dimen.spacing_huge)
        val vertical = context.getDimensionPixelOffset(UiResources.dimen.spacing_normal)

        setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * BrightnessModeContainerView calls this with labels such as "42%".
     */
    fun setText(text: String) {
        textView.text = text
    }
}
