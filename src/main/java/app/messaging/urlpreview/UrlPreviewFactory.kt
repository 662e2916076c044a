/*
 * Turns a url preview response into the matching preview view. The parsed UrlPreview subtype
 * chooses the class. A site preview with a large image gets UrlPreviewHolder, and any other site
 * preview gets SmallUrlPreview. The injected collaborators are passed on to whichever view is
 * built. Any other subtype yields null after an optional log line.
 */
package app.messaging.urlpreview

import android.view.View
import chat.contacts.ContactRepository
import app.di.factory.UserNameFlowUseCase
import app.factories.CoroutineDispatchers
import app.logging.Logger
import app.urlpreview.UrlPreviewView
import com.yandex.images.ImageManager
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.UserInfoCache
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import javax.inject.Inject
import urlpreview.UrlPreview

/**
 * Every createPreview call builds a new view object that shares these collaborators.
 */
class UrlPreviewFactory @Inject constructor(
    private val contactsStorage: ContactRepository,
    private val avatarLoader: AvatarLoader,
    private val imageManager: ImageManager,
    private val textFormatter: SpannableFormatter,
    private val lastSeenDateFormatter: LastSeenDateFormatter,
    private val clickHandler: MessageActionsListener,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val previewReporter: UrlPreviewReporter,
    private val getUserInfoCache: UserInfoCache,
    private val userNameFlowUseCase: UserNameFlowUseCase
) {
    fun createPreview(
        container: View,
        chatId: String,
        timestamp: Long,
        response: GetUrlPreviewResponse,
        messageActionsMask: Int
    ): UrlPreviewView<*>? {
        // Parses the raw response into one of the UrlPreview subtypes tested below.
        val data = UrlPreview.fromResponse(response)
        return when (data) {
            is UrlPreview.SitePreview -> if (data.hasLargeImage()) {
                // Only this large-image variant receives messageActionsMask; the small variant is
                // built without it.
                UrlPreviewHolder(
                    data,
                    container,
                    imageManager,
                    clickHandler,
                    messageActionsMask,
                    previewReporter
                )
            } else {
                // Compact variant for site previews without a large image.
                SmallUrlPreview(data, container, imageManager, clickHandler, previewReporter)
            }
            is UrlPreview.ChatPreview -> UrlPreviewViewHolder(
                data,
                container,
                clickHandler,
                avatarLoader,
                coroutineDispatchers,
                previewReporter
            )
            is UrlPreview.MessagePreview -> UrlPreviewViewHolder2(
                data,
                container,
                contactsStorage,
                avatarLoader,
                coroutineDispatchers,
                textFormatter,
                clickHandler,
                messageActionsMask,
                previewReporter,
                chatId
            )
            is UrlPreview.VideoPreview -> VideoUrlPreview(
                data,
                chatId,
                timestamp,
                container,
                imageManager,
                clickHandler,
                messageActionsMask,
                previewReporter
            )
            is UrlPreview.UserPreview -> UserUrlPreview(
                data,
                chatId,
                container,
                contactsStorage,
                clickHandler,
                lastSeenDateFormatter,
                avatarLoader,
                previewReporter,
                getUserInfoCache,
                userNameFlowUseCase
            )
            else -> {
                // The enabled check keeps the message, which embeds the whole response, from being
                // built when logging is off.
                if (Logger.isEnabled()) {
                    Logger.log("UrlPreviewFactory", "Could not resolve url preview from response $response")
                }
                // Returns from createPreview itself. Callers must treat null as no preview for
                // this response.
                return null
            }
        }
    }
}
