package base

import com.lanvivan.core.data.remote.model.UserProfileModel

/**
 * Base of the models the back-end returns for user content: when it was created and by whom, both
 * absent unless the payload carries them.
 */
abstract class RemoteModel {
    // Getters without backing fields: the subclasses' own fields are the only ones Gson sees.
    open val createdAt: Long? get() = null
    open val creator: UserProfileModel? get() = null
}
