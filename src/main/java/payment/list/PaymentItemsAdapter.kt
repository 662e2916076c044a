/*
 * Shows payment-method and plus-points rows in a RecyclerView, using each row's layout resource id
 * as its view type. getItemViewType picks that id, onCreateViewHolder inflates it and builds the
 * matching holder with the callbacks passed in, and onBindViewHolder binds the item with a
 * separator flag. ItemDiffCallback compares submitted lists by id and equality.
 */
package payment.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.mobile.R
import com.yandex.plus.ui.core.theme.PlusTheme
import content.PaymentMethodContent
import content.PlusPointsContent
import images.ImageLoader

internal class PaymentItemsAdapter(
    theme: PlusTheme,
    imageLoader: ImageLoader,
    onPaymentMethodClick: (Any) -> Unit,
    onPlusPointsChanged: (Any) -> Unit
) : ListAdapter<PaymentItemsAdapter.ListItem, PaymentItemsAdapter.ItemViewHolder>(ItemDiffCallback) {

    /**
     * Kept only to hand to holders as onCreateViewHolder builds them.
     */
    private val theme: PlusTheme = theme
    private val imageLoader: ImageLoader = imageLoader
    private val onPaymentMethodClick: (Any) -> Unit = onPaymentMethodClick
    private val onPlusPointsChanged: (Any) -> Unit = onPlusPointsChanged

    sealed interface ListItem {
        /**
         * ItemDiffCallback matches rows by this value across list updates.
         */
        val id: String

        class PaymentMethodItem(
            val content: PaymentMethodContent
        ) : ListItem {

            override val id: String
                get() = content.id

            /**
             * Equality rests on content alone, and areContentsTheSame uses it to decide whether a
             * row is rebound.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentMethodItem) return false
                if (content != other.content) return false
                return true
            }

            override fun hashCode(): Int {
                return content.hashCode()
            }

            override fun toString(): String {
                return "PaymentMethod(content=$content)"
            }
        }

        /**
         * Equality for these items comes from their subclasses, since none is defined here.
         */
        abstract class PlusPointsItem : ListItem {
            abstract val content: PlusPointsContent
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: ListItem, canShowSeparator: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id itself, so it can be inflated directly.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.pay_sdk_item_plus_points ->
                PlusPointsViewHolder(view, onPlusPointsChanged)
            R.layout.pay_sdk_item_payment_method ->
                PaymentMethodViewHolder(view, theme, imageLoader, onPaymentMethodClick)
            else -> error("Unexpected view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The sealed interface keeps this when exhaustive without an else branch.
        return when (getItem(position)) {
            is ListItem.PlusPointsItem -> R.layout.pay_sdk_item_plus_points
            is ListItem.PaymentMethodItem -> R.layout.pay_sdk_item_payment_method
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Reads the item at the position passed in, which the separator check below also uses;
        // with three items, only position 2 gets no separator.
        val item = getItem(position)
        // The last item in the list is drawn without a separator.
        val hasSeparator = position != itemCount - 1
        holder.bindItem(item, hasSeparator)
    }

    internal object ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // A matching id means the same row, so DiffUtil rebinds it in place instead of
            // removing and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }
    }
}
