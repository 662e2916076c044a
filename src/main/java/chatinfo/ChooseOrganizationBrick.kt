/*
 * Inflates the organization-update layout and attaches the injected organizations brick to its
 * slot at construction, so the brick is placed as soon as the holder exists.
 */
package chatinfo

import android.app.Activity
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import messenger.profile.ui.OrganizationsBrick
import app.view.BaseViewHolder
import javax.inject.Inject

internal class ChooseOrganizationBrick @Inject constructor(
    activity: Activity,
    val chooseOrganizationBrick: OrganizationsBrick
) : BaseViewHolder(activity, R.layout.msg_b_update_chat_organization) {
    private val slotView =
        itemView.find<BrickSlotView>(R.id.chat_update_organization_choose_slot)

    init {
        chooseOrganizationBrick.attachTo(slotView)
    }
}
