/*
 * Hosts a series list screen that seriesGraph builds from Params passed in the launch intent.
 * IntentBuilder writes the params and title extras, and createComponent reads them back to build
 * the screen, using the series tab string when no title is present. isValid limits which list
 * kinds the builder accepts.
 */
package com.lanvivan.app.series

import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.SeriesRepository.ListKind
import com.lanvivan.core.data.room.repository.SeriesRepository.Params
import com.lanvivan.core.data.room.repository.toSeriesListParams
import dagger.hilt.android.AndroidEntryPoint
import graph.SeriesGraph
import app.fragment.FragmentScreen2
import javax.inject.Inject

@AndroidEntryPoint
class SeriesListActivity : SeriesListBaseActivity() {

    @Inject
    lateinit var seriesGraph: SeriesGraph

    /**
     * Lazy, so the screen is built once on the first getState call and reused; seriesGraph must
     * already be injected by then.
     */
    private val component by lazy { createComponent(this) }

    override fun getState(): FragmentScreen2 {
        return component
    }

    companion object {
        private const val EXTRA_LIST_PARAMS = "extra_params"
        private const val EXTRA_LIST_TITLE = "extra_title"

        /**
         * isValid accepts only these four kinds.
         */
        private val supportedListKinds = listOf(
            ListKind.MY, ListKind.USER, ListKind.AUTHOR, ListKind.SECTION
        )

        private fun createComponent(activity: SeriesListActivity): FragmentScreen2 {
            // From API 33 the typed getSerializableExtra is used; older versions use the untyped
            // call with a safe cast, and both give null when the extra is missing.
            val listParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getSerializableExtra(
                    EXTRA_LIST_PARAMS,
                    Params::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                activity.intent.getSerializableExtra(EXTRA_LIST_PARAMS) as? Params
            }
            // A null Params stays null here and is only caught by the !! below.
            val seriesListParams = listParams?.toSeriesListParams()
            val title = activity.intent.getStringExtra(EXTRA_LIST_TITLE)
                ?: activity.getString(R.string.main_tabs_item_series)

            // If the intent carried no Params, the !! throws a NullPointerException.
            return activity.seriesGraph.createSeriesListScreen(seriesListParams!!, title)
        }
    }

    class IntentBuilder(context: Context) : BaseFragmentActivity.FragmentHostView(context) {

        /**
         * setParams must be called before createIntent or isValid; reading it unset throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var params: Params
        /**
         * Written as the title extra; while it is null, createComponent uses the series tab string
         * instead.
         */
        private var title: String? = null

        override fun createIntent(): Intent {
            return Intent(context, SeriesListActivity::class.java)
                .putExtra(EXTRA_LIST_PARAMS, params)
                .putExtra(EXTRA_LIST_TITLE, title)
        }

        override fun isValid(): Boolean {
            // For example, ListKind.MY passes, while any kind outside the four listed fails.
            return supportedListKinds.contains(params.kind)
        }

        /**
         * Returns the builder so calls can be chained.
         */
        fun setParams(params: Params): IntentBuilder {
            this.params = params
            return this
        }
    }
}
