/*
 * Feeds an array of message image items into a RecyclerView, inflating one gallery view holder per
 * cell and binding each with the shared highlight index, the selectable flag and the click
 * handler. setItems replaces the whole array and rebinds every cell, while setSelectable only
 * takes effect on cells bound afterwards. The selectable flag reaches the holder as its GIF
 * autoplay argument.
 */
package messaging.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import dagger.Lazy
import experiments.ExperimentConfig

class GalleryAdapter(
  private val imageManager: Lazy<ImageManager>,
  private val context: Context,
  private val experimentConfig: ExperimentConfig,
  private val analytics: AppMetricaReporter
) : RecyclerView.Adapter<GalleryViewHolder>() {

    /**
     * Must be assigned before the first bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageClickHandler: GalleryViewHolder.ImageClickHandler
    private var selectable = false
    private var items: Array<PlainMessage.Item> = emptyArray()

    /**
     * -1 means no cell is highlighted; the holder compares this value with its own adapter
     * position.
     */
    private var highlightIndex: Int = -1
    fun setItems(items: Array<PlainMessage.Item>) {
        this.items = items
        // With one or three items the first one is shown highlighted
        highlightIndex = if (items.size == 1 || items.size == 3) 0 else -1
        notifyDataSetChanged()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        bindGalleryItem(holder, position)
    }

    fun bindGalleryItem(viewHolder: GalleryViewHolder, i: Int) {
        // With three items, for example, highlightIndex is 0, so only the holder at adapter
        // position 0 is treated as highlighted and the other two get square requests.
        viewHolder.bind(items[i].image, highlightIndex, selectable, imageClickHandler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.msg_vh_gallery_item, parent, false)
        return GalleryViewHolder(view, imageManager, experimentConfig, analytics)
    }
}
