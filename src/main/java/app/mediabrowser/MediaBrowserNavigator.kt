/*
 * Turns media browser actions into router calls for the current chat. Each share method wraps its
 * content in SharingData with the MediaBrowser source, the SHARE action and the chat id from the
 * injected request, then opens the sharing screen. Opening a message passes the whole chat request
 * and the message reference to the timeline, and URLs go straight to the router.
 */
package app.mediabrowser

import analytics.NavigationSource
import app.navigation3.Router
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject
import sharing.SharingArguments

class MediaBrowserNavigator @Inject constructor(
    private val chatRequest: ExistingChatRequest,
    private val router: Router,
) {
    fun shareFile(file: SharingData.SharingFileData) {
        router.openSharingData(SharingArguments(
            SharingData(
                source = NavigationSource.MediaBrowser,
                action = SendAction.SHARE,
                chatId = chatRequest.getChatId(),
                file = file
            )
        ))
    }

    fun shareImage(image: SharingData.SharingImageData) {
        router.openSharingData(SharingArguments(
            SharingData(
                source = NavigationSource.MediaBrowser,
                action = SendAction.SHARE,
                chatId = chatRequest.getChatId(),
                image = image
            )
        ))
    }

    /**
     * Passes the chat request itself rather than its id, so the timeline opens on this chat at the
     * given message.
     */
    fun openMessageInTimeline(messageRef: LocalMessageRef) {
        router.openTimeline(
            ChatOpenArguments(
                source = NavigationSource.MediaBrowser,
                chatRequest = chatRequest,
                localMessageRef = messageRef,
            )
        )
    }

    fun shareTexts(texts: List<String>) {
        router.openSharingData(SharingArguments(
            SharingData(
                source = NavigationSource.MediaBrowser,
                texts = texts,
                chatId = chatRequest.getChatId(),
                action = SendAction.SHARE,
            )
        ))
    }

    fun openUrl(url: String) {
        router.openUrl(url)
    }
}
