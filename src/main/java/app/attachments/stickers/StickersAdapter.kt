/*
 * Feeds sticker items to the grid and creates a cell for each one. The list stays null until
 * setItems is called. Every cell shares the single selectedEvent, so a tap in any cell reaches
 * observers of selectedEvent.
 */
package app.attachments.stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.yandex.attachments.base.utils.LiveEvent
import com.yandex.attachments.common.R
import com.yandex.attachments.common.model.Item
import com.yandex.images.ImageManager
import javax.inject.Inject

internal class StickersAdapter @Inject constructor(private val imageManager: ImageManager): RecyclerView.Adapter<StickerViewHolder>() {

    private var items: List<Item>? = null
    val selectedEvent: LiveData<Item> = LiveEvent<Item>()

    override fun getItemCount(): Int {
        // A null list counts as zero cells, so onBindViewHolder never indexes the list before
        // setItems has run.
        return if(items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The cast holds because selectedEvent is created as a LiveEvent just above, and the
        // holder needs that type to call setValue.
        return StickerViewHolder(inflater.inflate(R.layout.attach_sticker_layout, parent, false), imageManager, selectedEvent as LiveEvent<Item>)
    }

    fun setItems(items: List<Item>?) {
        this.items = items
        // Every call redraws the whole grid; there is no diffing.
        notifyDataSetChanged()
    }
}
