/*
 * Turns one page of cached messages into Files tab items. It walks every cursor row, keeps only
 * file messages that have a local reference, and wraps each one in a LansaFenItem with the
 * author's display name. The fetchResult argument is not read.
 */
package lansafen

import android.app.Activity
import app.di.factory.UserNameResolver
import app.mediabrowser.BaseMediaBrowserLoader
import app.mediabrowser.LocalMessageSource
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import javax.inject.Inject

internal class LansaFenDataReader @Inject constructor(
    activity: Activity,
    userNameResolver: UserNameResolver
): BaseMediaBrowserLoader(activity, userNameResolver) {
    override fun readItems(
        cursor: MessageCursor,
        fetchResult: MediaMessageListData
    ): List<LocalMessageSource> {
        val items = mutableListOf<LocalMessageSource>()
        // An empty cursor gives an empty list. Rows without file data or a reference are skipped,
        // so the result can be shorter than cursor.count.
        for (i in 0..<cursor.count) {
            cursor.moveToPosition(i)
            val message = cursor.messageData()
            val messageRef = cursor.localMessageRef
            if (message is FileMessageData && messageRef != null) {
                // The display name uses the forwarded author when present, and the sender
                // otherwise.
                items.add(
                    LansaFenItem(
                        getUserDisplayName(cursor.forwardedAuthorId ?: cursor.authorId()),
                        messageRef,
                        message,
                        getLocalMessageRef(cursor)
                    )
                )
            }
        }
        return items
    }
}
