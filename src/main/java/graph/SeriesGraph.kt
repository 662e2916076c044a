package graph

import app.book.model.Series
import app.fragment.FragmentScreen2
import app.series.params.SeriesParams

/**
 * Builds the series screens: a list of series, and one series from the series or its uuid.
 */
interface SeriesGraph {

    fun seriesListScreen(params: SeriesParams, title: String?): FragmentScreen2

    fun seriesScreen(series: Series? = null, uuid: String? = null): FragmentScreen2

    // The names the callers use for the same screens.

    fun createSeriesListScreen(params: SeriesParams, title: String?): FragmentScreen2 = seriesListScreen(params, title)

    fun listScreen(params: SeriesParams, title: String?): FragmentScreen2 = seriesListScreen(params, title)

    fun screenForSeries(params: SeriesParams): FragmentScreen2 = seriesListScreen(params, null)

    fun createSeriesScreen(series: Series): FragmentScreen2 = seriesScreen(series, null)

    fun screen(series: Series): FragmentScreen2 = seriesScreen(series, null)

    fun seriesItemScreen(series: Series): FragmentScreen2 = seriesScreen(series, null)

    fun openSeries(seriesUuid: String): FragmentScreen2 = seriesScreen(null, seriesUuid)

    fun seriesDestination(seriesUuid: String): FragmentScreen2 = seriesScreen(null, seriesUuid)
}
