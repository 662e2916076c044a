/*
 * Shows text, optionally HTML, that can be cut down to a resource-defined length with a "more"
 * suffix, inside a container that tells single taps from double taps. `setContent` picks full or
 * collapsed rendering and installs a tap handler. Depending on the content, a single tap either
 * shows the whole text in place or calls `clickListener`. A double tap always goes to
 * `doubleClickListener`, and `forwardTouch` lets outside touches reach that detection.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvivan.app.R
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.utils.getInteger
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setCollapsibleText
import com.lanvivan.core.ui.utils.setTextOrHtml
import com.lanvivan.core.ui.utils.setVisible
import kotlin.LazyThreadSafetyMode

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.bm_expandableTextViewStyle
) : FrameLayout(context, attrs, defStyle) {

    private val container: DoubleClickableContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.container) as DoubleClickableContainer }
    private val text: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text) as TextView }

    private var textColor: Int? = null
    private var collapseLength =
        context.getInteger(R.integer.content_collapsible_length)

    var clickListener: (() -> Unit)? = null
    var doubleClickListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_expandable_text, this)

        readStyle(attrs, defStyle)
    }

    private fun readStyle(attrs: AttributeSet?, defStyle: Int) {
        // `defStyle` supplies the default style attribute, so a theme can set the color without
        // XML attributes.
        val styled = context.obtainStyledAttributes(
            attrs,
            UiR.styleable.ExpandableTextView,
            defStyle,
            0
        )

        // Index 0 is the text color attribute of the ExpandableTextView styleable
        textColor = styled.getColor(
            0,
            context.getThemeAttrData(android.R.attr.textColorSecondary)
        )

        // The TypedArray must be recycled once it has been read.
        styled.recycle()
    }

    /**
     * True for content up to the limit or longer than twice the limit. With a limit of 300,
     * lengths 301 to 600 give false, and null always gives false.
     */
    private fun isCollapsible(content: String?, maxCollapsedContentLength: Int) =
        content != null && (content.length <= maxCollapsedContentLength || content.length > maxCollapsedContentLength * 2)

    fun setContent(
        content: String?,
        showExpanded: Boolean,
        isHtml: Boolean = true,
        allowOpenInNewWindow: Boolean = true
    ) {
        // Null or blank content hides the whole view, although the text is still bound below.
        setVisible(content.isNullOrBlank().not())

        var isCollapsible = true
        // A null content with `showExpanded` false takes the collapsed branch. In this branch
        // `isCollapsible` stays true, so a tap calls `clickListener`.
        if (showExpanded || content != null && content.length < collapseLength) {
            setTextOrHtml(text, content, isHtml)
        } else {
            // With a limit of 300, a 400-character text gives false, and `true` is passed as the
            // flag argument. A 700-character text gives true only if opening in a new window is
            // allowed.
            isCollapsible = this.isCollapsible(content, collapseLength) && allowOpenInNewWindow
            setCollapsibleText(
                text,
                content,
                collapseLength,
                textColor,
                context.getString(R.string.view_expandable_more),
                isCollapsible.not(),
                isHtml
            )
        }

        container.setListener(
            DoubleClickableContainer.ActionTapListener(
                {
                    // The lambda reads `isCollapsible` as it stands at the end of this call. When
                    // it is false, a tap renders the full content in place.
                    when (isCollapsible) {
                        true -> clickListener?.invoke()
                        else -> setTextOrHtml(text, content, isHtml)
                    }
                },
                { doubleClickListener?.invoke() },
            )
        )
    }

    /**
     * Returns the container's dispatch result, so a parent can hand touches over to the tap and
     * double-tap detection.
     */
    fun forwardTouch(event: MotionEvent) = container.dispatchTouchEvent(event)
}
