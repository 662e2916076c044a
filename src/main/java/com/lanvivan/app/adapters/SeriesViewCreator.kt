/*
 * Creates a SeriesListItem whose click listener passes the clicked Series on to the optional
 * callback.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.series.SeriesListItem
import com.lanvivan.core.model.Series

private class SeriesViewCreator(
    private val seriesClick: ((Series, Int, Int) -> Unit)?
) : (Context) -> SeriesListItem {
    override fun invoke(context: Context): SeriesListItem = SeriesListItem(context).apply {
        // Both Int arguments are always 0, and a null callback makes clicks do nothing.
        seriesClickListener = {
            seriesClick?.invoke(it, 0, 0)
        }
    }
}
