/*
 * Shows checkout product cards in a RecyclerView. setItems replaces the whole list and redraws
 * every row, onCreateViewHolder inflates one card layout per holder, and onBindViewHolder passes
 * the product at that position to its holder. The holder picks the dark or light logo URL from the
 * theme and hides the image when that URL is null. It also joins the subtitle and text into one
 * description, with a separator only when both are present.
 */
package checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R
import com.yandex.plus.ui.core.theme.PlusTheme
import image.loader2.ImageLoader
import ui.colors.PlusThemeColors
import viewutils.BindViewDelegate
import viewutils.BindViewException
import viewutils.getStringRes

internal class CheckoutCardAdapter(
    private val theme: PlusTheme,
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<CheckoutCardAdapter.CardViewHolder>() {

    /**
     * Sole backing list: getItemCount and onBindViewHolder read it, and only setItems changes it.
     */
    private val items = mutableListOf<CheckoutContent.Product>()

    fun setItems(items: List<CheckoutContent.Product>) {
        this.items.clear()
        this.items.addAll(items)
        // No diff is computed because the list is replaced wholesale, so every bound row is
        // redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_checkout_card, parent, false)
        return CardViewHolder(view)
    }

    inner class CardViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        // Views are resolved through the delegate; a view of the wrong type is reported with its property.
        private val image: ImageView by BindViewDelegate { property ->
            try {
                // The cast is done apart from findViewById so that a view of another type throws
                // ClassCastException and gets rewrapped with the property.
                itemView.findViewById<View>(R.id.checkout_card_image) as ImageView
            } catch (e: ClassCastException) {
                throw BindViewException(property, e)
            }
        }
        private val title: TextView by BindViewDelegate { property ->
            try {
                itemView.findViewById<View>(R.id.checkout_card_title) as TextView
            } catch (e: ClassCastException) {
                throw BindViewException(property, e)
            }
        }
        private val description: TextView by BindViewDelegate { property ->
            try {
                itemView.findViewById<View>(R.id.checkout_card_description) as TextView
            } catch (e: ClassCastException) {
                throw BindViewException(property, e)
            }
        }

        fun bind(item: CheckoutContent.Product) {
            val context = itemView.context
            // Either logo variant may be null, and only the one matching the current theme is
            // used; the other is never used as a fallback.
            val imageUrl = if (PlusThemeColors.isDarkTheme(theme, context)) item.logo.dark else item.logo.light

            if (imageUrl != null) {
                imageLoader
                    .request(imageUrl)
                    .into(image)
                // Visibility is set in both branches because holders are recycled, and a GONE left
                // by an earlier item without a logo would otherwise stay.
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
            title.text = item.title

            // Blank counts as empty, so a subtitle of only spaces hides nothing by itself.
            val subTitleIsEmpty = item.subTitle.isNullOrBlank()
            val textIsEmpty = item.text.isNullOrBlank()
            // The description is hidden only when both parts are null or blank.
            if (subTitleIsEmpty && textIsEmpty) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
            }
            // Example: subtitle "A" and text "B" give "A", then the separator, then "B". A null
            // subtitle with text "B" gives just "B". A blank but non-null subtitle is still
            // appended as is, with no separator.
            description.text = StringBuilder()
                .append(item.subTitle.orEmpty())
                .apply {
                    if (!subTitleIsEmpty && !textIsEmpty) {
                        // The separator is read from the item view's resources on each bind.
                        val separator = getStringRes(
                            context = itemView,
                            res = com.yandex.plus.pay.ui.common.R.string.pay_sdk_checkout_description_separator,
                        )
                        append(separator)
                    }
                }
                .append(item.text.orEmpty())
                .toString()
        }
    }
}
