/*
 * Binds photo items of the media browser to grid view holders and builds the date header holders
 * placed between them. Each photo holder receives the browser arguments, image manager, delegate,
 * analytics, experiment config and a callback that snapshots the adapter's current items. The
 * adapter tells a holder to release its resources when the RecyclerView recycles it.
 */
package mediabrowser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateFormatter
import app.experiments.ExperimentConfig
import app.mediabrowser.MediaBrowserAdapter
import app.mediabrowser.MediaBrowserArgs
import app.mediabrowser.MediaBrowserHeaderHolder
import app.ui.util.DensityUtils
import app.utils.getAdapterKey
import com.yandex.images.ImageManager
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import javax.inject.Inject

class PhotosBrowserAdapter @Inject constructor(
    private val mediaBrowserArguments: MediaBrowserArgs,
    private val imageManager: ImageManager,
    private val photosBrowserDelegate: PhotosBrowserDelegate,
    private val analytics: AppMetricaReporter,
    dateFormatter: DateFormatter,
    private val experimentConfig: ExperimentConfig,
) : MediaBrowserAdapter(dateFormatter) {

    /**
     * The constructor parameter only goes to the superclass, so a separate property keeps it
     * available for createDateViewHolder.
     */
    private val dateFormatter = dateFormatter

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any item that is not a PhotosBrowserItem throws through error(), and a holder of another
        // type fails the check below. Callers must route only photo positions here.
        val browserItem = getItem(position) as? PhotosBrowserItem
            ?: error("Unsupported item")
        check(holder is PhotosBrowserViewHolder)
        holder.bind(browserItem)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // dataProvider builds a new list from getItem on every call. A holder therefore sees the
        // items present when it asks, not those present when it was created.
        return PhotosBrowserViewHolder(
            parent,
            mediaBrowserArguments,
            imageManager,
            dataProvider = { MutableList(itemCount) { getItem(it) } },
            photosBrowserDelegate,
            analytics,
            experimentConfig
        )
    }

    fun createDateViewHolder(parent: ViewGroup): MediaBrowserHeaderHolder {
        return MediaBrowserHeaderHolder(
            parent,
            dateFormatter,
            R.attr.messagingCommonBackgroundColor,
            spacing
        )
    }

    /**
     * True only for the view type that getAdapterKey derives from 1. The fragment gives such rows
     * the full grid width.
     */
    fun isPhotoViewType(type: Int): Boolean = type == getAdapterKey(1)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PhotosBrowserViewHolder) {
            // Holders of other types, such as date headers, need no extra cleanup beyond the
            // superclass call.
            holder.recycle()
        }
    }

    companion object {
        /**
         * Computed once per process from 8 dp, and shared by every date header holder as its
         * spacing.
         */
        private val spacing = DensityUtils.intDpToPx(8)
    }
}
