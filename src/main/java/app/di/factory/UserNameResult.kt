/*
 * Holds a resolved name with its type and turns it into text that can be shown.
 */
package app.di.factory

import android.content.res.Resources
import com.yandex.messaging.R
import com.yandex.messaging.domain.user.UserNameType

data class UserNameResult(
    val name: String? = "",
    val nameType: UserNameType = UserNameType.NORMAL
)

/**
 * A name that is not null always wins, even for DELETED. With a null name, DELETED shows the
 * deleted-account string, and other types show defaultName or an empty string.
 */
fun UserNameResult.resolveName(resources: Resources, defaultName: String? = null) =
    name ?: when (nameType) {
        UserNameType.DELETED -> resources.getString(R.string.deleted_account_name)
        else -> defaultName.orEmpty()
    }
