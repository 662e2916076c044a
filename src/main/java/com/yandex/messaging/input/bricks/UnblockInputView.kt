/*
 * Inflates the single-button input layout, labels its button with the unblock text and wraps the
 * slot view so another brick can be shown inside it.
 */
package com.yandex.messaging.input.bricks

import android.app.Activity
import android.widget.TextView
import app.view.BaseViewHolder
import app.view.ViewUtils
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import javax.inject.Inject

class UnblockInputView @Inject constructor(
    activity: Activity
) : BaseViewHolder(
    activity,
    R.layout.msg_b_input_single_button
) {
    /**
     * requireViewById throws at construction if the layout lacks this id.
     */
    val button: TextView = itemView.requireViewById<TextView>(
        R.id.messaging_input_button
    ).apply {
        ViewUtils.setTextResource(this, R.string.chat_unblock_button)
    }
    val slot: BrickSlotBinder = BrickSlotBinder(
        root.requireViewById<BrickSlotView>(R.id.messaging_input_slot)
    )
}
