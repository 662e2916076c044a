/*
 * Turns a user's presence data into one caption string, or null when nothing should be shown.
 * formatStatus chooses between the full caption and a lone deleted-state label. buildStatusText
 * assembles the full caption from a primary text (the deleted label, else the status title) and a
 * secondary last-seen text, joined by a middle dot.
 */
package app.statuses

import android.app.Activity
import app.di.factory.getDeletedStatusResId
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.user.DeletedShownStatus
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject

class UserStatusTextProvider @Inject constructor(
    private val activity: Activity,
    private val lastSeenDateFormatter: LastSeenDateFormatter,
) {
    private fun deletedStatusText(status: DeletedShownStatus): String? {
        return status.getDeletedStatusResId()?.let { activity.resources.getString(it) }
    }

    private fun buildStatusText(
        displayStatus: DisplayUserStatus,
        showOnlyOffline: Boolean,
        status: DeletedShownStatus,
        shouldIncludeUserStatus: Boolean,
    ): String? {
        // EmptyStatus suppresses the whole caption, including any last-seen text.
        if (status == DeletedShownStatus.EmptyStatus) {
            return null
        }
        var s: String? = deletedStatusText(status)
        // The status title is used only when there is no deleted label and the caller allows user
        // statuses.
        if (s == null) s = displayStatus.userStatus?.takeIf { shouldIncludeUserStatus }?.getTitle(
            activity.resources
        )
        var s2: String? = lastSeenDateFormatter.format(activity, displayStatus.onlineTimestamp)
        // Last-seen is dropped for an online user whose status is non-custom with Default
        // availability on a normal account. A null userStatus has no availability, so last-seen is
        // kept.
        if (displayStatus.onlineStatus.isOnline() && displayStatus.userStatus !is UserStatusViewData.Custom && displayStatus.userStatus?.availability == StatusAvailability.Default && status == DeletedShownStatus.NormalStatus) {
            s2 = null
        }
        // With an online user and a status text present, only the status text is shown
        if (displayStatus.onlineStatus.isOnline() && showOnlyOffline && s != null) s2 = null
        // For example, a title "Busy" and a last-seen "online" give "Busy · online". If either is
        // null, the other is returned alone.
        return if (s != null && s2 != null) {
            "$s · $s2"
        } else {
            s ?: s2
        }
    }

    fun formatStatus(params: Params): String? {
        if (params.showFullStatus) {
            return buildStatusText(
                params.status,
                params.showOnlyOffline,
                params.deletedStatus,
                params.shouldIncludeUserStatus
            )
        }

        // Outside full mode, a deleted label is returned alone, without the last-seen text that
        // buildStatusText would append to it.
        return (params.deletedStatus.getDeletedStatusResId()?.let { activity.resources.getString(it) }
            ?: buildStatusText(
                params.status,
                params.showOnlyOffline,
                params.deletedStatus,
                params.shouldIncludeUserStatus
            ))
    }

    data class Params(
        val status: DisplayUserStatus,
        val deletedStatus: DeletedShownStatus,
        val showOnlyOffline: Boolean = false,
        val showFullStatus: Boolean = false,
        val shouldIncludeUserStatus: Boolean = true,
    )
}
