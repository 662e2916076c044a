/*
 * Value for one user's reaction to a message: the reaction type, its timestamp and the reduced
 * user info. Equality and hash cover all three fields. The timestamp doubles as the paging key in
 * UserReactionsDataSource.
 */
package app.factory.chat

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

class PublicReactionInfo(
    val type: Int,
    val timestamp: Long,
    val userInfo: ReducedUserInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicReactionInfo) return false

        if (type != other.type) return false
        if (timestamp != other.timestamp) return false
        if (userInfo != other.userInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + userInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "PublicReactionInfo(type=$type, timestamp=$timestamp, userInfo=$userInfo)"
    }


}
