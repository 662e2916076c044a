/*
 * Makes the whole row clickable and passes the holder's adapter position at click time to onClick;
 * layoutRes names the layout meant for this holder.
 */
package com.yandex.messaging.ui.createpoll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R

/**
 * View holder for add new option button.
 */
class AddOptionViewHolder constructor(
    itemView: View,
    onClick: (Int) -> Unit
): RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            onClick(adapterPosition)
        }
    }

    companion object {
        val layoutRes: Int = R.layout.msg_vh_create_poll_add_btn
    }
}
