/*
 * Shows log entries in a RecyclerView, each row holding a priority label, the message and any
 * error stack trace. ListAdapter compares submitted lists through LogEntryDiffCallback, so rows
 * keep their identity by entryId and are rebound when entries differ. Each bind installs the row's
 * click listener and then fills the message text through the view holder.
 */
package debuglog

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setOnClickDebounceListener
import com.yandex.plus.pay.ui.core.debug.R
import kotlin.reflect.KProperty
import logging2.LogEntry

class LogEntryAdapter :
    ListAdapter<LogEntry, LogEntryAdapter.LogEntryViewHolder>(LogEntryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogEntryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_item_log_entry, parent, false)
        return LogEntryViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogEntryViewHolder, position: Int) {
        val context = holder.itemView.context
        // A null clipboard service is tolerated: the tap then copies nothing.
        val clipboardManager = context.getSystemService<ClipboardManager>()
        // Tapping an entry copies its message text to the clipboard, labelled with the entry's tag.
        holder.itemView.setOnClickDebounceListener {
            // Position is read at tap time rather than captured from position, since the row may
            // have moved after binding; NO_POSITION means the holder is detached or pending
            // layout.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickDebounceListener
            val entry = getItem(adapterPosition)
            // The copied text is the rendered row, including the priority label and any stack
            // trace, not just entry.message.
            clipboardManager?.setPrimaryClip(
                ClipData.newPlainText(entry.tag, holder.messageTextView.text)
            )
        }

        val logEntry = getItem(position)
        holder.bind(logEntry)
    }

    class LogEntryViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * A view at that id that is not a TextView is reported as ViewBindingException naming this
         * property.
         */
        val messageTextView: TextView by LazyProperty { property: KProperty<*> ->
            try {
                itemView.findViewById<View>(R.id.log_message_text) as TextView
            } catch (e: ClassCastException) {
                throw ViewBindingException(property, e)
            }
        }

        fun bind(logEntry: LogEntry) {
            messageTextView.text = buildSpannedString {
                append(logEntry.priority.toLabelText(itemView.context))
                append(" ")
                append(logEntry.message)
                // The stack trace goes on its own line only when the entry carries an error.
                logEntry.error?.let { error ->
                    append("\n")
                    append(error.stackTraceToString())
                }
            }
        }
    }

    private object LogEntryDiffCallback : DiffUtil.ItemCallback<LogEntry>() {

        override fun areItemsTheSame(
            oldItem: LogEntry,
            newItem: LogEntry
        ): Boolean = oldItem.entryId == newItem.entryId

        /**
         * Relies on LogEntry equality; a false result makes the adapter rebind that row.
         */
        override fun areContentsTheSame(
            oldItem: LogEntry,
            newItem: LogEntry
        ): Boolean = oldItem == newItem
    }
}
