/*
 * Records a banned user by reading the id collection from preferences, adding the user's id and
 * writing the combined collection back.
 */
package app.usecase4

import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.model.UserProfile
import javax.inject.Inject

class BannedUsersStore @Inject constructor(
    private val prefsRepository: PrefsRepository,
) {

    fun addBannedUser(user: UserProfile) {
        prefsRepository.bannedUsersIdSet = prefsRepository.bannedUsersIdSet + user.id
    }
}
