/*
 * Shows legal texts in a RecyclerView, one inflated row per CharSequence. ListAdapter diffs each
 * submitted list with the DiffUtil callback below. onCreateViewHolder inflates the row, and
 * onBindViewHolder passes the item's text to the holder, which resolves its TextView through a
 * delegate and makes links in the text tappable.
 */
package checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.selrelia.mobile.R
import kotlin.reflect.KProperty
import app.touch2.LinkTapMovement
import app.support.LazyProperty
import app.support.ViewBindingException

internal class LegalTextsAdapter :
    ListAdapter<CharSequence, LegalTextsAdapter.LegalTextViewHolder>(LegalTextDiffCallback) {

    class LegalTextViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lookup lambda receives the delegated property, so a row view of the wrong type is
         * reported as ViewBindingException naming that property.
         */
        private val legalText: TextView by LazyProperty { property: KProperty<*> ->
            try {
                itemView.findViewById<View>(R.id.checkout_legal_text) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }

        fun bindText(item: CharSequence) {
            // The movement method is set on every bind, so recycled holders get it as well.
            legalText.movementMethod = LinkTapMovement()
            legalText.text = item
        }
    }

    override fun onBindViewHolder(holder: LegalTextViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindText(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegalTextViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent still
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_checkout_legal, parent, false)

        return LegalTextViewHolder(view)
    }

    private object LegalTextDiffCallback : DiffUtil.ItemCallback<CharSequence>() {

        /**
         * Texts carry no id, so identity is their character content. An edited text therefore
         * counts as one removal plus one insertion.
         */
        override fun areItemsTheSame(
            oldItem: CharSequence,
            newItem: CharSequence
        ) = oldItem contentEquals newItem

        /**
         * Only reached for items already matched by content. equals decides whether the row is
         * rebound.
         */
        override fun areContentsTheSame(
            oldItem: CharSequence,
            newItem: CharSequence
        ) = oldItem == newItem
    }
}
