/*
 * Stateless binder that hands a Series to its SeriesListItem through bindSeries.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.series.SeriesListItem
import com.lanvivan.core.model.Series

private object SeriesBinder : (SeriesListItem, Series) -> Unit {
    override fun invoke(view: SeriesListItem, book: Series) {
        view.bindSeries(book)
    }
}
