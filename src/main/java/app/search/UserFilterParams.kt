/*
 * Copies the id and robot flag from UserData into the value that SearchFilter2's user checks take.
 */
package app.search

import com.yandex.messaging.core.net.entities.UserData

data class UserFilterParams(
    val userId: String,
    val isRobot: Boolean
) {
    companion object {
        fun fromUserData(userData: UserData): UserFilterParams {
            return UserFilterParams(userId = userData.userId, isRobot = userData.isRobot)
        }
    }
}
