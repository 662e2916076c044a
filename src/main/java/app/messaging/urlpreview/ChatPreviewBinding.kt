/*
 * Fills a chat link preview layout in the same steps as the channel version, but uses
 * chat-specific label, plural and button strings. Text fields and the button are bound at once.
 * The avatar is loaded in a coroutine whose Job is returned so the caller can cancel it. Unlike
 * the channel version, the avatar id is first turned into a messenger image URI before it is
 * loaded.
 */
package app.messaging.urlpreview

import android.content.Context
import android.view.View
import com.yandex.images.FadingDrawable
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ChatPreviewBinding(
    context: Context,
    avatarLoader: AvatarLoader,
    navigationButtonClick: (id: String) -> Unit,
    ioDispatcher: CoroutineDispatcher,
    url: String,
    chatId: String,
    name: String,
    description: String?,
    avatarId: String?,
    memberCount: Int?
) : BaseUrlPreviewBinding(
    context,
    avatarLoader,
    ioDispatcher,
    url,
    chatId,
    name,
    description,
    avatarId,
    memberCount,
    navigationButtonClick
) {

    override fun bindPreview(previewLayout: PreviewLayout): Job {
        // The label starts as the chat type text plus a bullet separator, and the separator stays
        // even when no member count follows.
        val labelText = StringBuilder(context.resources.getString(AppResources.string.messaging_url_preview_chat_type))
            .append(" \u2022 ")

        // A null or zero member count leaves only the type text; for 3 members the plural form for
        // 3 is chosen and 3 fills its format slot.
        with(memberCount ?: 0) {
            if (this > 0) {
                labelText.append(
                    context.resources.getQuantityString(
                        AppResources.plurals.chat_members_plural,
                        this,
                        this
                    )
                )
            }
        }

        previewLayout.labelView.text = labelText.toString()
        previewLayout.nameView.text = name
        // The description view is hidden for null and shown again otherwise, so a reused layout
        // does not keep a previous visibility.
        if (description == null) {
            previewLayout.descView.visibility = View.GONE
        } else {
            previewLayout.descView.visibility = View.VISIBLE
            previewLayout.descView.text = description
        }

        previewLayout.button.setText(AppResources.string.messaging_url_preview_navigate_to_chat)
        // The button text is set before the navigation wiring, and whether navigation is enabled
        // comes from the inherited hasNavigation flag.
        bindNavigationButton(previewLayout.button, hasNavigation)

        return scope.launch {
            // Chat avatars are loaded through the messenger image URI rather than the raw avatar id.
            val imageResult = loadAvatar(
                avatarId?.let { MessengerImageUriHandler.createUri(it) },
                name
            )

            // A null avatarId reaches loadAvatar as a null URI together with the chat name.
            FadingDrawable.show(previewLayout.avatarView, imageResult.bitmap, false, imageResult.from)
        }
    }

}
