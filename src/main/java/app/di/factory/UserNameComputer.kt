/*
 * Works out a display name and its type for a user in a given organization, reading relation
 * records from the database when the user info alone is not enough. In the default organization, a
 * user who is not deleted keeps shownName, and a deleted user gets the display name of the first
 * relation that is not deleted. In any other organization, the first relation for that user and
 * organization, together with the user's own deleted flag, decides the result.
 */
package app.di.factory

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.user.UserNameType
import javax.inject.Inject

class UserNameComputer @Inject constructor(
    private val appDatabase: AppDatabase
) {

    fun computeName(
        userInfo: UserInfo2,
        organizationId: Long
    ): UserNameResult {
        val shownName = userInfo.shownName
        // Only in the organization equal to PersonalUserData.Organization.DEFAULT_ID are relations
        // looked up by user id alone instead of by user and organization.
        return if (organizationId == PersonalUserData.Organization.DEFAULT_ID) {
            if (!userInfo.deleted) {
                UserNameResult(
                    name = shownName,
                    nameType = UserNameType.NORMAL
                )
            } else {
                // take the display name from the first relation that is not deleted
                appDatabase.userRelationsDao.getByUserId(userInfo.guid).firstOrNull { !it.deleted }
                    .let {
                        // If there are no relations, or all of them are deleted, the name is null,
                        // so resolveName falls back to the deleted-account string.
                        UserNameResult(
                            name = it?.displayName,
                            nameType = UserNameType.DELETED
                        )
                    }
            }
        } else {
            val userRelation = appDatabase.userRelationsDao.getByUserAndOrganization(
                userId = userInfo.guid,
                organizationId = organizationId
            ).firstOrNull()
            // A missing relation does not mark the user deleted; only a deleted relation or the
            // user's own flag does. For example, a null relation and a user who is not deleted
            // give shownName as NORMAL.
            if ((userRelation != null && userRelation.deleted) || userInfo.deleted) {
                UserNameResult(
                    name = userRelation?.displayName,
                    nameType = UserNameType.DELETED
                )
            } else {
                UserNameResult(
                    name = shownName,
                    nameType = UserNameType.NORMAL
                )
            }
        }

    }

}
