/*
 * Maps each deleted-user display status to its string resource; NormalStatus and EmptyStatus get
 * none, so hasDeletedStatusText is true only for DeletedInOrg and DeletedAccount.
 */
package app.di.factory

import androidx.annotation.StringRes
import com.yandex.messaging.R
import com.yandex.messaging.domain.user.DeletedShownStatus

@StringRes
fun DeletedShownStatus.getDeletedStatusResId(): Int? = when (this) {
    DeletedShownStatus.NormalStatus, DeletedShownStatus.EmptyStatus -> null
    DeletedShownStatus.DeletedInOrg -> R.string.deleted_user_in_organization
    DeletedShownStatus.DeletedAccount -> R.string.deleted_account_name
}

fun DeletedShownStatus.hasDeletedStatusText() = this.getDeletedStatusResId() != null
