/*
 * A square progress view built from two spinners, a title, a subtitle and a promise text that acts
 * as a button. The constructor applies Onyx-only colors, fills the second spinner and sets the
 * promise label. Callers supply progress and texts through the public binding, and the click
 * action through onPromiseClickedAction.
 */
package com.lanvivan.app.views

import a11y.setButtonRole
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import colors.toColorStateList
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBindingProperty
import databinding.ViewReadBooksProgressBinding
import app.platform.DeviceInfo
import strings.quantityString
import kotlin.ranges.IntRange
import kotlin.ranges.random

@SuppressLint("SetTextI18n")
class ReadBooksProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding by viewBindingProperty(ViewReadBooksProgressBinding::inflate)

    var onPromiseClickedAction: (() -> Unit)? = null
        set(callback) {
            // The listener wraps the callback given here, so setting the property to null leaves
            // the text clickable with a click that does nothing.
            binding.textViewPromise.setOnClickListener { callback?.invoke() }
            field = callback
        }

    init {
        with(binding) {
            if (DeviceInfo.isOnyxDevice()) {
                firstSpinner.setColor(context.getColor(R.color.black))
                secondSpinner.setColor(context.getColor(R.color.ds_black25))
                textViewPromise.backgroundTintList = context.getColor(R.color.black).toColorStateList()
            }
            secondSpinner.setProgress(100f)

            textViewPromise.text =
                "${resources.getString(R.string.progress_promise_bracket_3)} ${resources.getString(R.string.fb_share_1_3)}"
            textViewPromise.setButtonRole()

            // Only the layout preview gets random sample values: progress from 0 to 100, a count
            // from 0 to 20 for the title and the plural subtitle, and a visible promise text.
            if (isInEditMode) {
                firstSpinner.setProgress(IntRange(0, 100).random().toFloat())
                val number = IntRange(0, 20).random()
                title.text = number.toString()
                subtitle.text = quantityString(R.plurals.result_books, number)
                textViewPromise.setVisible()
            }
        }
    }

    // Keeps the content area square, using the smaller of the two sides.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val pai = paddingLeft + paddingRight
        val pat = paddingTop + paddingBottom
        var width = measuredWidth - pai
        val height = measuredHeight - pat
        // Example: a measured size of 320 by 220 with 10 px padding on each side gives content of
        // 300 by 200, so width becomes 200 and the view reports 220 by 220.
        if (width >= height) {
            width = height
        }
        setMeasuredDimension(width + pai, width + pat)
    }

}
