/*
 * Shows a series header with a cover, a title and a clickable authors line, and forwards clicks to
 * listeners the host sets. bind fills the views and wires the clicks. Author links call
 * authorUuidClickListener, which bind points at onAuthorClickListener, and a click on the item
 * layout ends in headerClickListener.
 */
package com.lanvivan.app.views.series

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewSeriesHeaderBinding
import app.book.model.Series

class SeriesHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding by viewBinding(ViewSeriesHeaderBinding::inflate)

    var onAuthorClickListener: ((String) -> Unit)? = null
    var seriesClickListener: ((Series) -> Unit)? = null
    var headerClickListener: (() -> Unit)? = null

    // Receives the uuid of an author clicked in the authors text
    private var authorUuidClickListener: ((String) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(series: Series) {
        binding.seriesCover.update(
            series = series,
        )
        binding.countText.text = series.title

        setupAuthors(series)

        // This listener reads seriesClickListener when the click happens, so the lambda assigned
        // just below is what runs. A click on the item layout therefore calls headerClickListener,
        // not a seriesClickListener set before bind.
        binding.itemLayout.setOnClickListener {
            seriesClickListener?.invoke(series)
        }
        seriesClickListener = {
            headerClickListener?.invoke()
        }
        authorUuidClickListener = {
            onAuthorClickListener?.invoke(it)
        }
    }

    private fun setupAuthors(series: Series) {
        // A clicked author link passes the author's uuid through authorUuidClickListener, which is
        // read at click time, so assigning it after this call in bind still takes effect.
        val authorsSpannable = EpisodeTextFormatter.buildAuthorsText(context, series.authors) {
            authorUuidClickListener?.invoke(it.uuid)
        }
        with(binding.titleText) {
            // Without a movement method, the link spans in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = authorsSpannable
        }
    }
}
