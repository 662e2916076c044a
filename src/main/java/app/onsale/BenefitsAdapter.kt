/*
 * Shows each benefit text as one list row with a bullet placed on the side the layout direction
 * reads from. The adapter inflates the benefit layout for each row and hands the item's text to
 * the view holder to bind. The holder looks up its TextView lazily on first use, and a wrong view
 * type there surfaces as ViewBindingException. Rows are matched by text equality alone, so an
 * edited benefit counts as one row removed and another inserted.
 */
package app.onsale

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.isRtl
import com.yandex.plus.pay.ui.core.selrelia.mobile.R

/**
 * The DiffUtil callback runs when a new list is submitted, so callers replace the whole list
 * rather than changing items in place.
 */
internal class BenefitsAdapter : ListAdapter<CharSequence, BenefitsAdapter.BenefitViewHolder>(BenefitsAdapter.BenefitDiffCallback) {

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.bindBenefit(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_onsale_card_benefit, parent, false)

        return BenefitViewHolder(itemView)
    }

    class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once, on first access, and the view is then reused. A ClassCastException
         * is rethrown with the property attached so the failing binding can be named.
         */
        private val textView: TextView by LazyProperty { property ->
            try {
                itemView
                    .findViewById<View>(R.id.onsale_card_benefit_text) as TextView
            } catch (error: ClassCastException) {
                throw ViewBindingException(property, error)
            }
        }

        fun bindBenefit(benefit: CharSequence) {
            // For "Free delivery" this gives "• Free delivery" left-to-right and "Free delivery •"
            // right-to-left. Inserting at benefit.length equals appending, since the builder holds
            // only the benefit. Building through SpannableStringBuilder keeps any spans carried by
            // the benefit.
            textView.text = SpannedString(
                SpannableStringBuilder()
                    .append(benefit).also {
                        // The bullet trails the text in right-to-left layouts.
                        when (itemView.isRtl()) {
                            true -> it.insert(benefit.length, " •")
                            else -> it.insert(0, "• ")
                        }
                    }
            )
        }
    }

    private object BenefitDiffCallback : DiffUtil.ItemCallback<CharSequence>() {

        override fun areItemsTheSame(oldItem: CharSequence, newItem: CharSequence): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CharSequence, newItem: CharSequence): Boolean {
            return oldItem == newItem
        }
    }
}
