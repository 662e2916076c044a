/*
 * Joins each status list into a bracketed, comma-separated string of its elements' toString
 * values, appends it to the message and passes the result to log.
 */
package app.statuses

import com.yandex.messaging.core.db.users.CustomUserStatusEntity
import com.yandex.messaging.domain.statuses.UserStatusPreset
import javax.inject.Inject

class StatusLogger @Inject constructor() {

    fun log(msg: String) {
    }
    fun logWithUsers(msg: String, statuses: List<CustomUserStatusEntity>) {
        log("$msg [${statuses.joinToString { it.toString() }}]")
    }
    fun logWithStatuses(msg: String, statuses: Array<UserStatusPreset>) {
        log("$msg [${statuses.joinToString { it.toString() }}]")
    }
}
