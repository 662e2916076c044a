/*
 * Reads a user's stored contact entries from the database, first asking the resolver to load full
 * user info for that user when needed. The email property applies this to the signed-in user.
 */
package app.di.factories3

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserContactEntity
import com.yandex.messaging.internal.UserCredentials
import com.yandex.messaging.internal.authorized.FullUserInfoResolver
import com.yandex.messaging.internal.authorized.loadIfNeeded
import javax.inject.Inject

class UserInfoRepository @Inject constructor(
    private val fullUserInfoResolver: FullUserInfoResolver,
    private val userCredentials: UserCredentials,
    db: AppDatabase,
) {
    private val userInfoDao = db.userProfilesDao

    fun getUserInfosSince(userId: String, timestamp: Long): List<UserContactEntity> {
        // The load runs before the DAO read so that the query can see freshly fetched rows.
        loadIfNeeded(fullUserInfoResolver, userId)
        return userInfoDao.getByUserAndOrganization(userId, timestamp)
    }

    fun getUserInfos(userId: String): List<UserContactEntity> {
        loadIfNeeded(fullUserInfoResolver, userId)
        return userInfoDao.getByUserId(userId)
    }

    /**
     * The property picks the first contact of type "email". It yields null when there is none.
     * Each read hits the resolver and the database.
     */
    val email: String?
        get() = getUserInfos(userCredentials.userId)
            .firstOrNull { it.type == "email" }
            ?.value
}
