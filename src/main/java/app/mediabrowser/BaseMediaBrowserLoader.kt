package app.mediabrowser

import android.app.Activity
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.storage.MessageCursor

/**
 * Reads one fetched page of a media browser tab from the stored messages (written from its callers:
 * the files and links tabs' data readers). A page is read only when isFetchResultAccepted agrees.
 */
abstract class BaseMediaBrowserLoader(
    private val activity: Activity,
    private val userNameResolver: UserNameResolver,
) {
    open fun isFetchResultAccepted(fetchResult: MediaMessageListData): Boolean = true

    abstract fun readItems(mainCursor: MessageCursor, fetchResult: MediaMessageListData): List<LocalMessageSource>

    /** The author's shown name; a user with no name reads as a deleted user. */
    protected fun getUserDisplayName(userId: String): String =
        userNameResolver.resolve(UserNameParams(userId)).name ?: activity.getString(R.string.deleted_user)

    /** The stored message the cursor stands on. */
    protected fun getLocalMessageRef(cursor: MessageCursor): LocalMessageRef? = cursor.localMessageRef
}
