/*
 * A full-width text row that hides itself for null or empty text, plus a list view holder wrapping
 * it.
 */
package com.lanvivan.app.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvivan.core.ui.utils.toggleVisibility
import com.lanvivan.core.ui.view.BaseViewHolder

class TextStubView(context: Context) : FrameLayout(context) {

    fun setText(text: CharSequence?) {
        // Visibility applies to the whole stub, and the text is still assigned when hidden.
        toggleVisibility(text?.isNotEmpty() == true)
        (findViewById<View>(R.id.textStubText) as TextView).text = text
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.text_stub_view, this)
    }

    class TextStubHolder(view: TextStubView) : BaseViewHolder(view) {

        companion object {
            /**
             * Static for Java callers; its value is taken from BaseViewHolder.SPAN_COUNT.
             */
            @JvmField
            val defaultViewType = BaseViewHolder.SPAN_COUNT
        }
    }
}
