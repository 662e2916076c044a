package com.yandex.messaging.ui.chatinfo.editchat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch row of the chat's settings (the chat input's sending settings panel: important and silent
 * message): its checked state, a listener of the user's changes, and showing or hiding the row.
 * Written from its callers (app/input/SendingSettingsPanel).
 */
class ChatSettingsSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle,
) : SwitchCompat(context, attrs, defStyleAttr) {

    // Own JVM names: CompoundButton already has setChecked(boolean).
    var checked: Boolean
        @JvmName("isRowChecked")
        get() = isChecked
        @JvmName("setRowChecked")
        set(value) {
            isChecked = value
        }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    fun setShown() {
        visibility = VISIBLE
    }

    fun setHidden() {
        visibility = GONE
    }
}
