package base

import com.lanvivan.core.data.remote.model.UserProfileModel

/**
 * Base of the models the back-end returns for user content: when it was created and by whom, both
 * absent unless the payload carries them.
 */
abstract class RemoteModel {
    open val createdAt: Long? = null
    open val creator: UserProfileModel? = null
}
