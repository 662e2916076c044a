package com.lanvivan.app.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.book.model.Comment

/**
 * The body of a comment card: a one-line quote of the parent comment (shown only for a reply;
 * a tap on it goes to the parent) above the comment's text (a double tap on it is reported).
 */
class CommentView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private val parentText = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        alpha = 0.6f
    }
    private val contentText = TextView(context)
    private val contentContainer = DoubleClickableContainer(context).apply { addView(contentText) }

    var comment: Comment? = null
        set(value) {
            field = value
            val parent = value?.parent
            parentText.visibility = if (parent == null) GONE else VISIBLE
            parentText.text = parent?.let { "${it.creator.anyName}: ${it.content}" }
            contentText.text = value?.content
        }

    init {
        orientation = VERTICAL
        addView(parentText)
        addView(contentContainer)
    }

    fun setParentCommentClickListener(listener: (() -> Unit)?) {
        parentText.setOnClickListener(listener?.let { { _ -> it() } })
    }

    fun setDoubleClickListener(listener: (() -> Unit)?) {
        contentContainer.setListener(listener?.let { DoubleClickableContainer.ActionTapListener({}, it) })
    }
}
