/*
 * Feeds a RecyclerView with cover images that repeat without end. setCovers stores the image list
 * and item size, then rebinds everything. Each bind sizes the item, applies a darkened foreground
 * and shifts every other pair of items up. It then loads the cover at the position modulo the list
 * size through Coil's singleton loader into a BubbleViewHolder's welcome cover binding.
 */
package app.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Image
import app.diff.BubbleViewHolder
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.lanvivan.core.ui.compose.components.cover.applyDarkenForeground
import com.lanvivan.core.ui.databinding.ListItemWelcomeCoverBinding
import com.lanvivan.core.ui.utils.DimensionUtils

class WelcomeCoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var covers: List<Image> = emptyList()

    private var itemHeight: Int = DimensionUtils.dpToPx(0)
    private var itemWidth: Int = DimensionUtils.dpToPx(0)

    /**
     * Reporting Int.MAX_VALUE lets the list scroll practically without end, and the modulo in
     * bindCover wraps positions back onto the real covers.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCover(holder = holder as BubbleViewHolder, position = position)
    }

    fun bindCover(holder: BubbleViewHolder, position: Int) {
        val binding = holder.binding as ListItemWelcomeCoverBinding
        val root = binding.root

        // The size is set on every bind because a recycled view may carry a size from before the
        // last setCovers call.
        val layoutParams = root.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        root.layoutParams = layoutParams

        // Every other pair of items is shifted up
        root.translationY = if (position % 4 > 1) (-DimensionUtils.dpToPx(24)).toFloat() else 0f

        val ivCover = binding.imageViewWelcomeCover

        ivCover.applyDarkenForeground()

        // With no covers the image is cleared, so a recycled view does not keep an old cover.
        if (covers.isEmpty()) {
            ivCover.setImageDrawable(null)
        } else {
            // With 5 covers, position 12 picks covers[2].
            val item = covers[position % covers.size]

            SingletonImageLoader.get(ivCover.context)
                .enqueue(
                    ImageRequest
                        .Builder(ivCover.context)
                        .data(item.large)
                        .target(ivCover)
                        .build()
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemWelcomeCoverBinding.inflate(inflater, parent, false)
        return BubbleViewHolder(binding)
    }

    /**
     * notifyDataSetChanged rebinds all visible items, so the new list and size reach views already
     * on screen.
     */
    fun setCovers(covers: List<Image>, itemHeight: Int, itemWidth: Int) {
        this.covers = covers
        this.itemHeight = itemHeight
        this.itemWidth = itemWidth
        notifyDataSetChanged()
    }
}
