/*
 * Shows a Book's authors, title, language label, counters, meta text and meta prefix in a vertical
 * LinearLayout backed by ListItemInfoBinding. bind is the only public entry and calls each private
 * setter in a fixed order. runForSize routes the BookListItem.Size: null or NORMAL gets the full
 * rendering. Other sizes get alternate author and title formatting and skip labels and counters.
 * Because a view may be bound again, each setter overwrites or clears what an earlier bind left
 * behind.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.common.android.clearViews
import com.lanvivan.common.android.dimenPx
import com.lanvivan.common.android.hideView
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.showView
import com.lanvivan.common.android.viewBinding
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Book
import com.lanvivan.utils.CountersFormatterUtils
import com.lanvivan.utils.getEighteenFormattedAgeRestriction
import com.lanvivan.utils.getHasEighteenAgeRestriction
import databinding.ListItemInfoBinding
import formatters.BookTextFormatter

class ListItemInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    private val binding by viewBinding(ListItemInfoBinding::inflate)

    /**
     * Sets counters if exist
     */
    private fun setCounters(book: Book) {
        // Restricted books never show counters, even when the book has them.
        val hasCounters = book.hasCounters && !book.isRestricted
        binding.d.run {
            setVisible(hasCounters)
            // Text is nulled and the description blanked when hidden, so values from a previous
            // book do not linger.
            text = if (hasCounters) CountersFormatterUtils.getCountersString(context, book) else null
            contentDescription = if (hasCounters) CountersFormatterUtils.getBookContentDescription(context, book) else ""
        }
    }

    /**
     * Runs action for null or NORMAL. For any other size it runs alterAction, and does nothing if
     * that is null, as for counters and labels.
     */
    private fun runForSize(
        size: BookListItem.Size?,
        alterAction: (() -> Unit)? = null,
        action: () -> Unit,
    ) {
        when (size) {
            null, BookListItem.Size.NORMAL -> action()
            else -> alterAction?.invoke()
        }
    }

    /**
     * Shows a language label if the book's language is not one of the user's languages
     */
    private fun setLabels(book: Book) {
        // A label is added only for a non-empty language that ProfileInfoManager does not report
        // as one of the user's.
        if (book.language.isNotEmpty() && !ProfileInfoManager.isMyLanguage(book.language)) {
            // Passing SMALL here means the constructor ignores any XML size, since attrs is null.
            val languageView = LabelView(context, labelSize = LabelView.Size.SMALL)
            languageView.setLocalizedTitle(book.language)

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = context.dimenPx(R.dimen.padding_xsmall)
            }

            binding.e.run {
                // The container is made visible before the new label is added, undoing any hide
                // from an earlier bind.
                showView()
                addView(languageView, layoutParams)
            }
        } else {
            binding.e.hideView()
        }
    }

    /**
     * Sets authors
     */
    private fun setAuthors(book: Book, size: BookListItem.Size?) {
        binding.c.run {
            // Non-normal sizes pass R.string.and_other and 1 to formatAuthors; null or NORMAL uses
            // the plain overload.
            runForSize(size, { text = BookTextFormatter.formatAuthors(book.authors, context.getString(R.string.and_other), 1) }) {
                text = BookTextFormatter.formatAuthors(book.authors)
            }
        }
    }

    /**
     * Updates counters based on if we need them
     */
    private fun updateCounters(book: Book, size: BookListItem.Size?) {
        runForSize(size) {
            setCounters(book)
        }
    }

    /**
     * Updates labels based on if we need them
     */
    private fun updateLabels(book: Book, size: BookListItem.Size?) {
        // Clears before the size check, so old labels are removed even when this size adds none.
        // Without this, each rebind would stack another language label.
        binding.e.clearViews()

        runForSize(size) {
            setLabels(book)
        }
    }

    /**
     * Sets title, formatted for sizes other than normal, and its content description
     */
    private fun setTitle(book: Book, size: BookListItem.Size?) {
        binding.h.run {
            runForSize(
                size,
                { text = BookTextFormatter.formatTitle(book.title) }
            ) { text = book.title }

            // The description always uses the raw title, whatever the size. It gets ", " plus the
            // age-restriction text when that is non-null, and is otherwise just the title.
            contentDescription = getEighteenFormattedAgeRestriction(book)?.let {
                "${book.title}, $it"
            } ?: book.title
        }
    }

    /**
     * Sets meta based on formatting component
     */
    private fun setMeta(book: Book) {
        binding.f.run {
            text = BookTextFormatter.formatMeta(context, book)
            // Visibility follows the formatted text, so empty or null meta hides the view.
            val hasMeta = text.isNullOrEmpty().not()
            setVisible(hasMeta)
            val progressPercent = BookTextFormatter.progressPercent(book)
            contentDescription = when {
                // No description is given when meta is hidden or progress is 0. Otherwise the
                // plural resource gets progressPercent as both quantity and argument, so 45
                // selects and fills the form for 45.
                !hasMeta || progressPercent == 0 -> ""
                else -> context.resources.getQuantityString(
                    R.plurals.progress_x_percent,
                    progressPercent,
                    progressPercent
                )
            }
        }
    }

    /**
     * Sets episode number based on formatting component
     */
    private fun setMetaPrefix(book: Book) {
        binding.g.run {
            text = BookTextFormatter.metaPrefix(book)
            val hasEpisode = text.isNullOrEmpty().not()
            setVisible(hasEpisode)
            // The prefix text shown is itself passed into episode_x as the episode number.
            val episodeNumber = text
            contentDescription = when {
                !hasEpisode -> ""
                else -> context.getString(R.string.episode_x, episodeNumber)
            }
        }
    }

    /**
     * Binds the book to all views
     */
    fun bind(book: Book, size: BookListItem.Size? = null) {
        // Authors, title, labels and counters depend on size; meta and its prefix are set for
        // every size.
        setAuthors(book, size)
        setTitle(book, size)
        updateLabels(book, size)
        updateCounters(book, size)
        setMeta(book)
        setMetaPrefix(book)

        // Visibility is driven solely by the book's age-restriction flag.
        binding.b.setVisible(book.getHasEighteenAgeRestriction())
    }
}
