/*
 * Shows a single text row whose content is set from PollItem.CountWarning.warningText on each
 * bind.
 */
package com.yandex.messaging.ui.createpoll

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R

/**
 * View holder for warning about variants limit.
 */
class WarningViewHolder constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws, rather than returning null, if the layout lacks this id.
     */
    private val warningText: TextView = itemView.requireViewById(R.id.max_variants_warn_text)
    internal fun bind(item: PollItem.CountWarning) {
        warningText.setText(item.warningText)
    }

    companion object {
        val layoutRes: Int = R.layout.msg_vh_create_poll_count_warning
    }
}
