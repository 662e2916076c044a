/*
 * Creates a plain SeriesListItem for a Context, with no click listener set.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.series.SeriesListItem

private object SeriesCreateSeriesListItem : (Context) -> SeriesListItem {
    override fun invoke(context: Context): SeriesListItem = SeriesListItem(context)
}
