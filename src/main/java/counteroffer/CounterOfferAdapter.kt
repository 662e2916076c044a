/*
 * Shows counter-offer cards in a RecyclerView, with one of two card layouts per item chosen by its
 * prioritized flag. Each holder wires its button to report the tapped position to the caller. On
 * bind it fills the title, the benefits, the button texts and a logo row tinted to match the card.
 * The diff callback lets a newly submitted list rebind only the cards that changed.
 */
package counteroffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R
import com.yandex.plus.ui.core.theme.PlusTheme
import images.ImageLoader
import offers.BenefitItem
import offers.BenefitsAdapter
import offers.ItemSpacingDecoration
import offers.LogosAdapter
import support.setOnDebouncedClickListener
import app.support.setTextOrHide
import support.viewProvider
import app.touch2.LinkTapMovement

internal class CounterOfferAdapter(
    private val theme: PlusTheme,
    private val imageLoader: ImageLoader,
    private val onOfferClick: (position: Int) -> Unit,
) : ListAdapter<CounterOfferContent, CounterOfferAdapter.ViewHolder>(OfferDiffCallback) {

    /**
     * Maps the view type from getItemViewType to a layout; any other value throws at once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            PRIORITIZED -> R.layout.pay_sdk_item_counter_offer_prioritized
            REGULAR -> R.layout.pay_sdk_item_counter_offer_default
            else -> error("Unexpected viewType for counter offers adapter: $viewType")
        }
        return ViewHolder(inflater.inflate(layout, parent, false), viewType == PRIORITIZED).apply {
            // The listener is attached once per holder and reads bindingAdapterPosition only when
            // tapped, so it reports the holder's current position even after the list shifts.
            button.setOnDebouncedClickListener {
                onOfferClick(bindingAdapterPosition)
            }
        }
    }

    /**
     * A prioritized item gives 0 and any other item gives 1, so holders are recycled only into
     * items of the same kind.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isPrioritized) PRIORITIZED else REGULAR

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    internal inner class ViewHolder(
        itemView: View,
        isPrioritized: Boolean
    ) : RecyclerView.ViewHolder(itemView) {

        val button: Button by viewProvider(R.id.counter_offer_button)

        private val cardView: MaterialCardView by viewProvider(R.id.counter_offer_card_view)
        private val logosRecycler: RecyclerView by viewProvider(R.id.counter_offer_logos_recycler)
        private val titleTextView: TextView by viewProvider(R.id.counter_offer_title)
        private val benefitsRecycler: RecyclerView by viewProvider(R.id.counter_offer_benefits_recycler)
        private val additionalTextView: TextView by viewProvider(R.id.counter_offer_additional_text)

        private val benefitsAdapter = BenefitsAdapter()

        /**
         * Reverses the child draw order. With childCount 3, drawing step 0 draws child 2 and step
         * 2 draws child 0, so earlier logos are painted over later ones.
         */
        private fun reverseDrawingOrder(childCount: Int, drawingPosition: Int): Int = childCount - drawingPosition - 1

        init {
            titleTextView.movementMethod = LinkTapMovement()
            benefitsRecycler.adapter = benefitsAdapter
            logosRecycler.s(ItemSpacingDecoration())
            if (isPrioritized) {
                // This runs once per holder, which is enough because prioritized holders only
                // receive prioritized items. Alpha 102 of 255 leaves the card colour about 40%
                // opaque.
                cardView.setCardBackgroundColor(cardView.cardBackgroundColor.withAlpha(102))
            }
        }

        fun bind(item: CounterOfferContent) {
            titleTextView.text = item.title
            benefitsAdapter.submitList(item.benefits.map { BenefitItem(it) })
            button.text = item.buttonText
            additionalTextView.setTextOrHide(item.additionalButtonText)
            // A new logo adapter is built on every bind from the card's current default colour,
            // which for prioritized cards already has the reduced alpha.
            val logosAdapter = LogosAdapter(
                theme,
                imageLoader,
                cardBackgroundColor = cardView.cardBackgroundColor.defaultColor
            )
            with(logosRecycler) {
                adapter = logosAdapter
                setChildDrawingOrderCallback { childCount, i ->
                    reverseDrawingOrder(childCount, i)
                }
            }
            logosAdapter.setLogos(item.logos)
        }
    }

    /**
     * Function a counts two items as equal only when every field matches, while b matches them by
     * title alone.
     */
    private object OfferDiffCallback : DiffUtil.ItemCallback<CounterOfferContent>() {
        override fun a(
            oldItem: CounterOfferContent,
            newItem: CounterOfferContent
        ): Boolean = oldItem == newItem

        override fun b(
            oldItem: CounterOfferContent,
            newItem: CounterOfferContent
        ): Boolean = oldItem.title == newItem.title
    }

    private companion object {
        private const val PRIORITIZED = 0
        private const val REGULAR = 1
    }
}
