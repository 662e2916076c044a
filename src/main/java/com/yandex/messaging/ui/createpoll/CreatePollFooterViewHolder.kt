/*
 * Binds the poll settings row of four switches, each reporting its new checked state through a
 * callback passed to the constructor. bind pushes the values of a PollItem.Footer into the
 * switches. The starred and silent switches are hidden when the footer holds null for them, which
 * the view model does when marking as important is not allowed or the sending-settings experiment
 * is off.
 */
package com.yandex.messaging.ui.createpoll

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.AppResources.ViewIds
import com.yandex.messaging.views.TextSwitchView

internal class CreatePollFooterViewHolder(
    itemView: View,
    onMultiselectCheckedChange: (Boolean) -> Unit,
    onAnonymousCheckedChange: (Boolean) -> Unit,
    onStarredCheckedChange: (Boolean) -> Unit,
    onSilentCheckedChange: (Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws if the inflated layout lacks the id, so the layout must define all
     * four switches.
     */
    private val anonymousSwitch = itemView.requireViewById<TextSwitchView>(ViewIds.anonymous_switch)
    private val multiselectSwitch = itemView.requireViewById<TextSwitchView>(ViewIds.multiselect_switch)
    private val starredSwitch = itemView.requireViewById<TextSwitchView>(ViewIds.starred_switch)
    private val silentSwitch = itemView.requireViewById<TextSwitchView>(ViewIds.silent_switch)

    /**
     * Listeners are attached once per holder, not per bind, and forward only the boolean state.
     */
    init {
        anonymousSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAnonymousCheckedChange(isChecked)
        }
        multiselectSwitch.setOnCheckedChangeListener { _, isChecked ->
            onMultiselectCheckedChange(isChecked)
        }
        starredSwitch.setOnCheckedChangeListener { _, isChecked ->
            onStarredCheckedChange(isChecked)
        }
        silentSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSilentCheckedChange(isChecked)
        }
    }

    fun bind(footer: PollItem.Footer) {
        anonymousSwitch.setChecked(footer.isAnonymous)
        multiselectSwitch.setChecked(footer.isMultiselect)
        starredSwitch.apply {
            // A null flag means the option is unavailable, so the switch is reset to unchecked as
            // well as hidden.
            setChecked(footer.isStarred ?: false)
            isVisible = footer.isStarred != null
        }
        silentSwitch.apply {
            setChecked(footer.isSilent ?: false)
            isVisible = footer.isSilent != null
        }
    }

    companion object {
        /**
         * Layout the adapter inflates for this holder; it must contain the four switch ids above.
         */
        @LayoutRes
        val layoutId = com.yandex.messaging.AppResources.layout.msg_vh_create_poll_footer
    }
}
