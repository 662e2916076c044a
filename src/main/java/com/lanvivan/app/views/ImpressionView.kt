/*
 * Vertical layout that inflates view_impression and shows an impression's text plus a row of
 * emotion chips. bindImpression fills the expandable text, copies the current click listeners into
 * it and rebuilds the chips sorted by internal name. Touches on the chip row are handed to the
 * text view.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.addChild
import com.lanvivan.core.ui.utils.getDimen
import app.book.model.Impression

class ImpressionView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    companion object;

    /**
     * Both lookups must first run after the inflate in init; before it, findViewById finds nothing
     * and the cast fails.
     */
    private val emotionsContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.emotions_container) as ViewGroup }
    private val textViewImpression by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.impression_text) as ExpandableTextView }

    var clickListener: (() -> Unit)? = null

    var doubleClickListener: (() -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
        View.inflate(context, R.layout.view_impression, this)
        emotionsContainer.tag = "myEmotion"

        if (isInEditMode) {
            // In edit mode the preview binds the shared sample impression, expanded.
            bindImpression(SharedDependencyHolder.getSharedDependency(), true)
        }
    }

    fun bindImpression(impression: Impression?, showExpanded: Boolean) {
        textViewImpression.setContent(impression?.content, showExpanded, false)
        // Listeners are copied only at bind time, so listeners set later reach the text view on
        // the next bind.
        textViewImpression.clickListener = clickListener
        textViewImpression.doubleClickListener = doubleClickListener

        // Clearing first stops a rebind from adding chips next to the old ones.
        emotionsContainer.removeAllViews()

        impression?.emotions?.sortedBy { it.internalName }?.forEachIndexed { i, emotion ->
            val emotionView = EmotionView(context).apply {
                this.emotion = emotion
            }
            val margin = emotionView.context.getDimen(R.dimen.chunk_small)

            emotionView.layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // With three emotions, chips 0 and 1 get an end margin and chip 2 does not; every
                // chip gets the top margin.
                if (i != impression.emotions.lastIndex) {
                    marginEnd = margin
                }
                topMargin = margin
            }
            emotionsContainer.addChild(emotionView)
        }

        // The listener returns forwardTouch's result as the touch-consumed flag.
        emotionsContainer.setOnTouchListener { _, event ->
            textViewImpression.forwardTouch(event)
        }
    }
}
