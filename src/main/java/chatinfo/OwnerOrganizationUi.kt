/*
 * Holds the view inflated from msg_b_additional_chat_info and exposes its organization name text
 * view for OwnerOrganizationBrick.
 */
package chatinfo

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.messaging.R
import javax.inject.Inject
import app.view.BaseViewHolder

class OwnerOrganizationUi @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_additional_chat_info) {

    val organizationName = itemView.findViewById<TextView>(R.id.owner_organization_name)

}
