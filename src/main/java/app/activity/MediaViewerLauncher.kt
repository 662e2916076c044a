/*
 * Chooses how to open a file from a message. With chat info, extension and source all present, it
 * asks FileSupportChecker whether the video player and then the document viewer can handle the
 * file, and opens the first that can through Router with the given request code. Both viewers get
 * a MediaViewerInfo built from the same id, name, message ref, chat id, extension, source and
 * size, plus the message actions. A missing input or an unsupported file runs the caller's
 * withoutViewerAction instead.
 */
package app.activity

import app.attachments3.FileSupportChecker
import app.navigation3.Router
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.mediaviewer.DocViewerArgs
import com.yandex.messaging.mediaviewer.MediaViewerInfo
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.mediaviewer.VideoViewerArgs
import javax.inject.Inject

internal class MediaViewerLauncher @Inject constructor(
    private val router: Router,
    private val mediaViewerManager: FileSupportChecker
) {
    fun open(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        id: String,
        name: String,
        fileExtension: String?,
        fileSource: Int?,
        actions: MediaViewerMessageActions,
        withoutViewerAction: () -> Unit,
        requestCode: MessengerRequestCode = MessengerRequestCode.MEDIA_VIEWER,
        fileSize: Long? = null
    ) {
        // The support checks and MediaViewerInfo need all three values, so if any one is null no
        // viewer is tried. For example, a file with no known extension goes straight to
        // withoutViewerAction.
        if (null != chatInfo &&
            null != fileExtension &&
            null != fileSource
        ) {
            // Video is checked first, so a file both viewers support opens in the video viewer.
            if (mediaViewerManager.isVideoPlayerSupported(chatInfo, fileExtension, fileSource)) {
                router.openMediaViewer(
                    VideoViewerArgs(
                        MediaViewerInfo(
                            id,
                            name,
                            localMessageRef,
                            chatInfo.chatId,
                            fileExtension,
                            fileSource,
                            fileSize
                        ),
                        actions
                    ),
                    requestCode
                )
            } else if (mediaViewerManager.isDocViewerSupported(
                    chatInfo,
                    fileExtension,
                    fileSource
                )
            ) {
                router.openMediaViewer(
                    DocViewerArgs(
                        MediaViewerInfo(
                            id,
                            name,
                            localMessageRef,
                            chatInfo.chatId,
                            fileExtension,
                            fileSource,
                            fileSize
                        ),
                        actions
                    ),
                    requestCode
                )
            } else {
                withoutViewerAction()
            }
        } else {
            withoutViewerAction()
        }
    }
}
