/*
 * A tag chip that inflates view_tag and reads an optional icon, title, text colour and background
 * from XML. setText shows the write icon with the text on one line, while setComment switches to a
 * comment style: margins cleared, icon hidden, title padded, prefixed and upper-cased. Neither
 * setter undoes the other's changes, so a view reused after setComment keeps zero margins, the
 * padding and all-caps.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.show
import app.book.model.Comment

class TagView @JvmOverloads constructor (context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    private val imageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tag_icon) as ImageView }
    private val textViewTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tag_title) as TextView }
    private val root by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.tag_root) as ViewGroup }
    /**
     * Read once at construction and used only by setComment as left and right title padding.
     */
    private var horizontalPadding: Int = context.getDimensionPixelOffset(R.dimen.default_margin_narrow)

    fun setText(text: String) {
        imageView.show() // show image field if text was called
        imageView.setImageResource(R.drawable.ic_write)
        // Each \r or \n becomes one space, so "a\r\nb" becomes "a  b" with two spaces.
        textViewTitle.text = text.replace("(\\r|\\n)".toRegex(), " ")
    }

    fun setComment(comment: Comment) {
        // The cast assumes the root's parent gives it MarginLayoutParams; reassigning them below
        // makes the change take effect.
        val marginLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = 0
        marginLayoutParams.rightMargin = 0
        root.layoutParams = marginLayoutParams
        imageView.gone()
        textViewTitle.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        textViewTitle.text = "\u25b6 ${comment.creator.anyName} - ${comment.content}"
        textViewTitle.isAllCaps = true
    }

    init {
        // Default params for views built in code; a parent adding this view with its own params
        // replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.view_tag, this)
        val attributes = context.theme.obtainStyledAttributes(attributeSet, com.lanvivan.R.styleable.TagView, 0, 0)
        try {
            // Absent values keep the layout defaults.
            var drawable = attributes.getDrawable(com.lanvivan.R.styleable.TagView_tagIcon)
            if (drawable != null) {
                imageView.setImageDrawable(drawable)
            }
            val text = attributes.getString(com.lanvivan.R.styleable.TagView_tagTitle)
            if (text != null) {
                textViewTitle.text = text
            }

            // A colour of 0, fully transparent, counts as unset, so transparent text cannot be
            // chosen through XML.
            val color = attributes.getColor(com.lanvivan.R.styleable.TagView_tagTextColor, 0)
            if (color != 0)
                textViewTitle.setTextColor(color)

            drawable = attributes.getDrawable(com.lanvivan.R.styleable.TagView_tagBackground)
            if (drawable != null) {
                root.background = drawable
            }
        } finally {
            attributes.recycle()
        }
    }
}
