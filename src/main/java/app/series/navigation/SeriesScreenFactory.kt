/*
 * Builds series-list and single-series screens as the SeriesGraph implementation. Each public
 * method passes screenWithArguments a map of its arguments, a screen name and a lambda that
 * creates the fragment from those same values.
 */
package app.series.navigation

import androidx.fragment.app.Fragment
import app.book.model.Series
import app.fragment.screenWithArguments
import app.series.params.SeriesParams
import com.lanvivan.app.series.BaseLikesFragment
import com.lanvivan.app.series.SeriesFragment
import com.lanvivan.core.data.room.repository.toListParams
import graph.SeriesGraph
import javax.inject.Inject

class SeriesScreenFactory @Inject constructor() : SeriesGraph {

    private fun seriesListFragment(params: SeriesParams, title: String?): Fragment =
        BaseLikesFragment.newInstance(params.toListParams(), title)

    private fun seriesFragment(series: Series?, uuid: String?): Fragment =
        SeriesFragment.newInstance(series, uuid)

    override fun seriesListScreen(params: SeriesParams, title: String?) =
        screenWithArguments(
            mapOf("params" to params, "title" to title),
            "SeriesListFragment"
        ) {
            seriesListFragment(params, title)
        }

    /**
     * series and uuid may both be null; they are passed unchanged to SeriesFragment.newInstance.
     */
    override fun seriesScreen(series: Series?, uuid: String?) =
        screenWithArguments(
            mapOf("extra_series" to series, "extra_series_uuid" to uuid),
            "SeriesFragment"
        ) {
            seriesFragment(series, uuid)
        }
}
