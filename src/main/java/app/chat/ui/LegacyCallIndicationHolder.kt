/*
 * Inflates a fixed legacy call indication layout through BaseViewHolder and exposes its button
 * view, throwing at construction if that id is missing.
 */
package app.chat.ui

import android.app.Activity
import android.view.View
import app.view.BaseViewHolder
import com.yandex.messaging.AppResources
import javax.inject.Inject

class LegacyCallIndicationHolder @Inject constructor(activity: Activity) : BaseViewHolder(
    activity, AppResources.layout.msg_b_legacy_call_indication
) {
    val legacyCallIndicator: View =
        itemView.findViewById<View>(AppResources.ViewIds.legacy_call_indication_btn)!!
}
