package app.mediabrowser

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * The UI of one media browser tab (written from its callers: MediaBrowserBrick and the tabs): the list, the
 * empty screen with the tab's description (or the search's "nothing found"), and a progress shown while the
 * first page loads.
 */
class MediaBrowserTabView @Inject constructor(activity: Activity) :
    BaseViewHolder(activity, R.layout.msg_b_media_browser_tab) {

    val context: Context get() = ctx
    val recyclerView: RecyclerView = itemView.requireViewById(R.id.media_browser_tab_recycler)
    val noDataScreen: View = itemView.requireViewById(R.id.media_browser_tab_no_data)
    val descriptionView: TextView = itemView.requireViewById(R.id.media_browser_tab_description)
    private val searchEmptyView: View = itemView.requireViewById(R.id.media_browser_tab_search_empty)
    private val skeletonView: View = itemView.requireViewById(R.id.media_browser_tab_skeleton)
    private val showSkeleton = Runnable { skeletonView.visibility = View.VISIBLE }

    /** Nothing to show: the search's empty screen while a query is active, else the tab's description. */
    fun showSearchEmptyState(isSearch: Boolean) {
        noDataScreen.visibility = View.VISIBLE
        descriptionView.visibility = if (isSearch) View.GONE else View.VISIBLE
        searchEmptyView.visibility = if (isSearch) View.VISIBLE else View.GONE
    }

    /** There are rows: the empty screen goes away. */
    fun showNoData() {
        noDataScreen.visibility = View.GONE
    }

    fun showSkeletonLater() {
        skeletonView.post(showSkeleton)
    }

    fun hideSkeletonLater() {
        skeletonView.removeCallbacks(showSkeleton)
        skeletonView.post { skeletonView.visibility = View.GONE }
    }
}
