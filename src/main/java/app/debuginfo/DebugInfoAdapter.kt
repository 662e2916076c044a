/*
 * Shows a list of title/value string pairs in a RecyclerView, with each row inflated from a layout
 * that holds two text views. ListAdapter diffs each submitted list through DiffCallback, so rows
 * keep their identity by title and redraw when either string changes. Each view holder finds its
 * text views through LazyProperty delegates that turn a wrong view type into ViewBindingException.
 * Each holder also sets a debounced click on the value that copies the row to the clipboard.
 */
package app.debuginfo

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.debug.R
import kotlin.reflect.KProperty
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setDebouncedClickListener

internal class DebugInfoAdapter : ListAdapter<Pair<String, String>, DebugInfoAdapter.DebugInfoViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugInfoViewHolder {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the view itself.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.pay_sdk_item_debug_info,
                parent,
                false,
            )
        return DebugInfoViewHolder(
            itemView = view,
        )
    }

    override fun onBindViewHolder(holder: DebugInfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTexts(
            title = item.first,
            value = item.second,
        )
    }

    class DebugInfoViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleTextView: TextView by LazyProperty { property: KProperty<*> ->
            try {
                // If the view with this id is not a TextView, the cast throws, and the error is
                // rethrown naming the property.
                itemView.findViewById<View>(R.id.debug_info_title) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }
        private val valueTextView: TextView by LazyProperty { property: KProperty<*> ->
            try {
                itemView.findViewById<View>(R.id.debug_info_value) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }

        init {
            // Tapping the value copies the title/value pair to the clipboard
            valueTextView.setDebouncedClickListener {
                // When no clipboard service is returned, the click does nothing.
                val clipboard: ClipboardManager = ContextCompat.getSystemService(
                    itemView.context,
                    ClipboardManager::class.java,
                ) ?: return@setDebouncedClickListener

                // The label and text are read from the views at click time, so a recycled holder
                // copies whatever row it last bound.
                val clip = ClipData.newPlainText(
                    titleTextView.text,
                    valueTextView.text,
                )
                clipboard.setPrimaryClip(clip)
            }
        }

        fun bindTexts(title: String, value: String) {
            titleTextView.text = title
            valueTextView.text = value
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            // Identity is the title alone, so the same title with a new value counts as a content
            // change and rebinds in place.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            // Pair equality compares both strings.
            return oldItem == newItem
        }
    }
}
