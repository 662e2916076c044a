/*
 * Binds a fixed list of ColorItems to ColorCircleViews sized from dimension resources and keeps
 * one item marked selected. A tap goes from the holder's click listener through selectColorItem,
 * which moves the flag and refreshes both rows, then to the item's callback. selectListItem lets
 * outside code move the selection to a swatch without firing any callback.
 */
package app.attachments.colors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils
import app.ui.util.UiEvents
import com.yandex.attachments.imageviewer.R

class ColorListAdapter(private val items: List<ColorItem>) :
    RecyclerView.Adapter<ColorListAdapter.ColorViewHolder>() {

    /**
     * Moves the selection flag from the first selected item to the given one; with row 0 selected
     * and row 3 tapped, rows 0 and 3 are both rebound. Tapping the already selected row clears and
     * resets the same flag and notifies that row twice.
     */
    private fun selectColorItem(item: ColorItem) {
        val currentItemIndex = items.indexOfFirst { it.isSelected }
        // ColorItem classes do not override equals, so this matches by identity and needs the
        // exact instance held in items.
        val itemSelectedIndex = items.indexOfFirst { it == item }

        items[currentItemIndex].isSelected = false
        item.isSelected = true
        notifyItemChanged(currentItemIndex)
        notifyItemChanged(itemSelectedIndex)
    }

    fun selectListItem(listItem: ColorItem.ColorSwatch) {
        selectColorItem(listItem)
    }

    fun getItems() = items

    private fun ColorViewHolder.bindItem(colorItem: ColorItem) {
        bind(colorItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val width = DensityUtils.getDimensionPixelSize(
            parent.context,
            R.dimen.attach_color_list_item_width
        )
        val height = DensityUtils.getDimensionPixelSize(
            parent.context,
            R.dimen.attach_color_list_item_height
        )

        // Each view is built in code with a fixed size; the adapter has a single view type.
        return ColorViewHolder(
            ColorCircleView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(width, height)
            }
        )
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) =
        holder.bindItem(items[position])

    inner class ColorViewHolder(private val listItemView: ColorCircleView) :
        RecyclerView.ViewHolder(listItemView) {

        init {
            itemView.setOnClickListener {
                // Skips taps while the holder has no adapter position, for example during removal
                // or a pending layout update.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val currItem = items[adapterPosition]
                when (currItem) {
                    is ColorItem.ColorSwatch -> {
                        selectColorItem(currItem)
                        currItem.colorClickedCallback(currItem)
                    }
                    is ColorItem.ActionItem -> {
                        // A disabled action item still invokes its callback but leaves the
                        // selection unchanged.
                        if (currItem.isEnabled) {
                            selectColorItem(currItem)
                        }
                        currItem.itemClickedCallback(currItem)
                    }
                }

                UiEvents.emit(Unit)
            }
        }

        fun bind(item: ColorItem) = listItemView.setItem(item)
    }
}
