package com.yandex.messaging.input.bricks

import android.app.Activity
import android.widget.TextView
import androidx.annotation.StringRes
import app.view.BaseViewHolder
import app.view.ViewUtils
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R

/**
 * The chat input of a user who must sign in before writing: one button over the whole input, and
 * the slot for the selected messages panel (the layout of [UnblockInputView]).
 */
class AuthInputView(activity: Activity, @StringRes buttonText: Int) : BaseViewHolder(
    activity,
    R.layout.msg_b_input_single_button
) {
    val button: TextView = itemView.requireViewById<TextView>(R.id.messaging_input_button).apply {
        ViewUtils.setTextResource(this, buttonText)
    }

    val slot: BrickSlotBinder = BrickSlotBinder(
        root.requireViewById<BrickSlotView>(R.id.messaging_input_slot)
    )
}
