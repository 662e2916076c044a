/*
 * Edit text that keeps a coloured prefix, set by the prefix and prefixColor attributes, at the
 * start of its content. setText prepends the prefix when it is missing, the input filter undoes
 * deletions inside it, and onSelectionChanged keeps the cursor after it. getTextEscapePrefix
 * returns the content without the prefix.
 */
package com.yandex.messaging.views

import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

class PrefixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val prefixText: CharSequence?
    private val prefixSpan: Any

    init {
        val a = context.obtainStyledAttributes(attrs, com.yandex.messaging.R.styleable.PrefixEditText);
        // When prefixColor is not set, the prefix takes the default hint colour.
        val prefixColor = a.getColor(
            com.yandex.messaging.R.styleable.PrefixEditText_prefixColor,
            hintTextColors.defaultColor
        )
        prefixText = a.getText(com.yandex.messaging.R.styleable.PrefixEditText_prefix)
        prefixSpan = ForegroundColorSpan(prefixColor)
        a.recycle()

        if (prefixText != null) {
            // Keeps deletions from removing the prefix
            filters = arrayOf(InputFilter { s, srcBegin, srcEnd, dst, dstBegin, dstEnd ->
                filterPrefix(this, s, srcBegin, srcEnd, dst, dstBegin, dstEnd)
            })
        }
    }

    fun getTextEscapePrefix(): CharSequence? {
        val str = text
        if (str != null) {
            val truncated = str.length.coerceAtMost(prefixText?.length ?: 0)
            // Removes up to the prefix length from the start, so with prefix "@" the text "@bob"
            // gives "bob". With no prefix the whole text is returned.
            return str.replaceRange(0, truncated, "")
        }
        return null
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val len = (text?.length ?: 0).coerceAtMost(prefixText?.length ?: 0)
        // With a prefix of length 2, a selection from 0 to 5 becomes 2 to 5. That new selection
        // calls back here and then reaches super.
        if (selStart < len || selEnd < len) {
            setSelection(selStart.coerceAtLeast(len), selEnd.coerceAtLeast(len))
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The local copy lets the nullable property be smart-cast below.
        val prefixText = prefixText
        if (prefixText != null && (text == null || !text.startsWith(prefixText))
        ) {
            val builder = SpannableStringBuilder(prefixText)
            if (text != null) {
                builder.append(text)
            }
            builder.setSpan(prefixSpan, 0, prefixText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            super.setText(builder, type)
        } else {
            super.setText(text, type)
        }
    }

    companion object {
        internal fun filterPrefix(
            text: PrefixEditText,
            source: CharSequence?,
            srcStart: Int,
            srcEnd: Int,
            dest: Spanned,
            dstStart: Int,
            dstEnd: Int
        ): CharSequence? {
            // An edit that ends inside the prefix and has an empty source is a deletion there.
            // Returning the old slice of dest keeps those characters, while null accepts the edit.
            // With prefix "@", deleting 0 to 1 returns "@".
            if (dstEnd <= text.prefixText!!.length && source!!.isEmpty()
            ) {
                return dest.subSequence(dstStart, dstEnd)
            }
            return null
        }
    }
}
