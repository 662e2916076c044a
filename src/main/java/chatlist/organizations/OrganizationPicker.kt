/*
 * A view holder that inflates the organization picker layout and exposes its views for other code
 * to bind. The avatar views cover the current organization and two more, and the holder also
 * exposes the picker icon and the unread badge.
 */
package chatlist.organizations

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.views.BadgeView
import javax.inject.Inject

class OrganizationPicker @Inject constructor(activity: Activity) : BaseViewHolder(
    activity,
    R.layout.msg_b_organizations_picker
) {
    /**
     * requireViewById throws at construction if the layout lacks the ID, so these fields are never
     * null.
     */
    val currentLayout: View = itemView.requireViewById(R.id.organization_current_layout)
    val avatarCurrent: ImageView = itemView.requireViewById(R.id.avatar_organization_current)
    val avatarSecond: ImageView = itemView.requireViewById(R.id.avatar_organization_second)
    val avatarThird: ImageView = itemView.requireViewById(R.id.avatar_organization_third)
    val iconPicker: ImageView = itemView.requireViewById(R.id.icon_picker)
    val badgeUnreadCounter: BadgeView = itemView.requireViewById(R.id.badge_unread_counter)
}
