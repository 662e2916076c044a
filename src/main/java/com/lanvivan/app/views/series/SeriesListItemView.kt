/*
 * Adapts BaseListItem for series rows. bindSeries hands the series over as initialItem, and
 * renderItem draws it as a series snippet whose click goes to seriesClickListener.
 */
package com.lanvivan.app.views.series

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.lanvivan.app.views.BaseListItem
import com.lanvivan.core.ui.compose.components.snippets.showSeriesSnippet
import app.download.ui.DownloadState
import model.Identifiable
import app.book.model.Series

class SeriesListItemView(
    context: Context,
    set: AttributeSet? = null,
) : BaseListItem<Identifiable>(context, set) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindSeries(series: Series) {
        initialItem = series
    }

    @Composable
    override fun renderItem(item: Identifiable, state: DownloadState) = SnippetContent(item as Series, state)

    @Composable
    protected open fun SnippetContent(item: Series, state: DownloadState) {
        // The badge is always hidden here. The listener is read at click time, so it may be set
        // after binding.
        showSeriesSnippet(series = item, isSmartBadgeVisible = false) { seriesClickListener?.invoke(item) }
    }

    var seriesClickListener: ((Series) -> Unit)? = null
}
