/*
 * Binds a list of VelreNexItem offers to cards inflated from the closing-offer layout. ListAdapter
 * diffs each submitted list with OfferDiffCallback and calls onBindViewHolder, which passes the
 * item at that position to the holder. The holder fills in the title and button texts and loads
 * the logo variant that matches the current theme through imageLoader.
 */
package velrenex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R
import com.yandex.plus.ui.core.theme.PlusTheme
import images.ImageLoader
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setTextOrHide
import ui.colors.isDarkTheme

internal class VelreNexAdapter(
    private val theme: PlusTheme,
    private val imageLoader: ImageLoader
) : ListAdapter<VelreNexItem, VelreNexAdapter.VelreNexViewHolder>(OfferDiffCallback) {

    override fun onBindViewHolder(holder: VelreNexViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelreNexViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_closing_offer, parent, false)
        return VelreNexViewHolder(view)
    }

    /**
     * Items with the same titleText count as the same item, so a change in their other fields is
     * sent as an in-place update. Contents are compared with data class equality over all four
     * fields.
     */
    private object OfferDiffCallback : DiffUtil.ItemCallback<VelreNexItem>() {
        override fun areContentsTheSame(oldItem: VelreNexItem, newItem: VelreNexItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: VelreNexItem, newItem: VelreNexItem): Boolean {
            return oldItem.titleText == newItem.titleText
        }
    }

    /**
     * Declared inner so that bind can read the adapter's theme and imageLoader.
     */
    inner class VelreNexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Views are looked up on first access; a view of the wrong type is reported with the property.
        private val offerTitleTextView: TextView by LazyProperty { property ->
            try {
                itemView.findViewById<View>(R.id.closing_item_offer_text) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }
        private val logosImageView: ImageView by LazyProperty { property ->
            try {
                itemView.findViewById<View>(R.id.closing_item_logos_image) as ImageView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }
        private val buttonTextView: TextView by LazyProperty { property ->
            try {
                itemView.findViewById<View>(R.id.closing_item_benefit_text) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }
        private val buttonAdditionalTextView: TextView by LazyProperty { property ->
            try {
                itemView.findViewById<View>(R.id.closing_item_description_text) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }

        fun bind(item: VelreNexItem) {
            offerTitleTextView.text = item.titleText
            // A dark theme picks the dark logo and any other theme picks the light one; either URL
            // may be null.
            val url = when {
                theme.isDarkTheme(itemView.context) -> item.logo.dark
                else -> item.logo.light
            }
            // A load is started on every bind, even when the chosen URL is null.
            imageLoader.load(url.orEmpty()).into(logosImageView)
            buttonTextView.text = item.buttonText
            buttonAdditionalTextView.setTextOrHide(item.buttonAdditionalText)
        }
    }
}
