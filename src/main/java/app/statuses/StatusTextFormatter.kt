/*
 * Converts a user status to its view data and returns that view data's title, resolved with the
 * context's resources.
 */
package app.statuses

import android.content.Context
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject

class StatusTextFormatter @Inject constructor(
    private val context: Context
) {

    fun formatStatus(status: UserStatus): String {
        return UserStatusViewData.fromUserStatus(status).getTitle(context.resources)
    }
}
