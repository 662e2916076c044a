/*
 * Builds a styled counter label from a tinted icon image span, a narrow no-break space, the
 * formatted count and two trailing spaces. format picks the icon and appendIcon puts the pieces
 * together. The drawable and its pixel size come from per-icon lookups.
 */
package com.lanvivan.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.lanvivan.R
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.dpToPx
import app.text.spans.appendImageSpan
import app.ui.color.tintedDrawableOrNull

object CountersFormatterUtils {
    private enum class Icon {
        BOOK, BOOKSHELF, IMPRESSION, LOCK, PERSON, QUOTE
    }

    fun format(context: Context, count: Int, iconTint: Int): Spannable {
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        // A count of zero or less returns an empty Spannable, with no icon and no number.
        if (count > 0) {
            appendIcon(builder, context, Icon.BOOK, count, iconTint)
        }
        return builder
    }

    private fun appendIcon(
        builder: SpannableStringBuilder,
        context: Context,
        icon: Icon,
        count: Int,
        tintColor: Int?,
    ) {
        // The span size comes from getIconSize, so each icon kind gets its own size.
        builder.appendImageSpan(createDrawable(context, icon, tintColor), getIconSize(icon))
        builder.append("\u202F")
            .append(TimeFormatter.formatCount(count))
            .append("  ")
    }

    private  fun createDrawable(
        context: Context,
        icon: Icon,
        iconTint: Int?,
    ) = tintedDrawableOrNull(
        context,
        getIconResource(icon),
        iconTint
    )

    /**
     * Sizes are in dp and converted to pixels: 15 for bookshelf and quote, 14 for lock, 12 for the
     * rest. The when is exhaustive, so any new Icon constant needs a size here and a resource
     * below.
     */
    private fun getIconSize(icon: Icon): Int {
        return when (icon) {
            Icon.BOOKSHELF, Icon.QUOTE -> {
                dpToPx(15)
            }

            Icon.BOOK, Icon.IMPRESSION, Icon.PERSON -> {
                dpToPx(12)
            }

            Icon.LOCK -> {
                dpToPx(14)
            }
        }
    }

    private fun getIconResource(icon: Icon): Int {
        return when (icon) {
            Icon.BOOKSHELF -> {
                R.drawable.shelf
            }

            Icon.BOOK -> {
                R.drawable.profile_stats
            }

            Icon.IMPRESSION -> {
                R.drawable.ic_fire
            }

            Icon.QUOTE -> {
                R.drawable.quotes_icon
            }

            Icon.PERSON -> {
                R.drawable.author_icon
            }

            Icon.LOCK -> {
                R.drawable.ic_lock
            }
        }
    }
}
