/*
 * Shows on-sale offers as full-width cards in a RecyclerView and reports selection changes upward
 * as the offer's name plus the new state. Each view holder owns an OnsaleContentBinder that fills
 * its card and reports selection back through the holder. The holder remembers the last bound
 * content, so a report always carries the offer currently shown, even after recycling. Diffing
 * keys rows on offerName and rebinds when any other field differs.
 */
package app.onsale

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.StateFlow
import images.ImageLoader

/**
 * The image loader, theme flow and callback are shared by every holder this adapter creates.
 */
internal class OnsaleAdapter(
    private val imageLoader: ImageLoader,
    private val themeState: StateFlow<*>,
    private val onOnsaleSelectedChanged: (String, Boolean) -> Unit,
) : ListAdapter<OnsaleContent, OnsaleAdapter.OnsaleViewHolder>(OnsaleAdapter.OnsaleDiffCallback) {

    override fun onBindViewHolder(holder: OnsaleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnsaleViewHolder {
        val context = parent.context
        return OnsaleViewHolder(
            view = OnsaleCardView(context).apply {
                // The width matches the list and the height wraps, so cards stack vertically at
                // their own content height.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            },
            imageLoader = imageLoader,
            themeState = themeState,
            onOnsaleSelectedChanged = onOnsaleSelectedChanged
        )
    }

    class OnsaleViewHolder(
        view: OnsaleCardView,
        imageLoader: ImageLoader,
        themeState: StateFlow<*>,
        private val onOnsaleSelectedChanged: (String, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Passing a method reference lets the binder report selection without knowing which offer
         * it shows; the holder supplies the name.
         */
        private val card: OnsaleContentBinder = OnsaleContentBinder(
            view = view,
            imageLoader = imageLoader,
            themeState = themeState,
            onSelectedChanged = ::notifySelectionChanged,
        )

        /**
         * This is replaced on every bind, so after recycling, reports name the new offer rather
         * than the one first bound.
         */
        private var content: OnsaleContent? = null

        fun bind(content: OnsaleContent) {
            this.content = content
            card.bind(content)
        }

        // Selection changes before the first bind are ignored.
        private fun notifySelectionChanged(selected: Boolean) {
            val content = content ?: return
            onOnsaleSelectedChanged(content.offerName, selected)
        }
    }

    private object OnsaleDiffCallback : DiffUtil.ItemCallback<OnsaleContent>() {

        override fun areItemsTheSame(
            oldItem: OnsaleContent,
            newItem: OnsaleContent,
        ): Boolean {
            // Offers with the same offerName are one row, so a change such as isSelected going
            // from false to true updates that card in place.
            return oldItem.offerName == newItem.offerName
        }

        override fun areContentsTheSame(
            oldItem: OnsaleContent,
            newItem: OnsaleContent,
        ): Boolean {
            // Data class equality compares every field, including the benefits list and icon.
            return oldItem == newItem
        }
    }
}
