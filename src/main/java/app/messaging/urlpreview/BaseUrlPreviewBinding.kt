/*
 * Binds a chat or channel link preview into a PreviewLayout. The companion factory picks the
 * subclass by whether chatId is a group chat id. Subclasses fill the views in bindPreview, which
 * hands back a Job. loadAvatar fetches the avatar on the injected IO dispatcher. Navigation clicks
 * pass chatId to the caller's callback.
 */
package app.messaging.urlpreview

import android.content.Context
import android.view.View
import app.ui.util.DensityUtils
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import com.yandex.messaging.internal.entities.ChatNamespaces
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

internal sealed class BaseUrlPreviewBinding(
    protected val context: Context,
    private val avatarLoader: AvatarLoader,
    private val ioDispatcher: CoroutineDispatcher,
    private val url: String,
    protected val chatId: String,
    protected val name: String,
    protected val description: String?,
    protected val avatarId: String?,
    protected val memberCount: Int?,
    private val navigationButtonClick: (String) -> Unit
) {
    /**
     * MainScope runs on the main dispatcher, so code launched here can touch views directly after
     * loadAvatar returns.
     */
    protected val scope: CoroutineScope = MainScope()
    /**
     * 48dp converted to pixels once per binding; loadAvatar requests avatars at this size.
     */
    protected val iconSize: Int = DensityUtils.intDpToPx(48)

    protected fun setNavClickListener(navButton: View, id: String) {
        navButton.setOnClickListener { navigationButtonClick(id) }
    }

    /** A chat with an id can be opened from its preview. */
    protected val hasNavigation: Boolean
        get() = chatId.isNotEmpty()

    /**
     * The flag passed in decides, not the hasNavigation property. When the button is hidden its
     * listener is also cleared, so a listener set by an earlier bind cannot fire.
     */
    protected fun bindNavigationButton(navButton: View, hasNavigation: Boolean) {
        navButton.visibility = if (hasNavigation) View.VISIBLE else View.GONE
        if (hasNavigation) setNavClickListener(navButton, chatId) else navButton.setOnClickListener(null)
    }

    /**
     * The returned Job lets the caller cancel work the binding started.
     */
    abstract fun bindPreview(previewLayout: PreviewLayout): Job

    /**
     * Runs the avatar load on ioDispatcher and resumes in the caller's context with the result.
     * The params combine the given image url and user name with iconSize and this binding's
     * chatId.
     */
    protected suspend fun loadAvatar(
        imageUrl: String?,
        userName: String
    ) = withContext(ioDispatcher) {
        avatarLoader.loadAvatar(
            AvatarParams.create(
                imageUrl,
                iconSize,
                userName,
                chatId
            )
        )
    }

    companion object Factory {
        fun create(
            context: Context,
            avatarLoader: AvatarLoader,
            navigationButtonClick: (String) -> Unit,
            ioDispatcher: CoroutineDispatcher,
            url: String,
            chatId: String,
            name: String,
            subtitle: String?,
            title: String?,
            counter: Int?
        ): BaseUrlPreviewBinding {
            // Group chat ids get ChannelPreviewBinding and all other ids get ChatPreviewBinding.
            // subtitle, title and counter are forwarded unchanged in both cases.
            return if (ChatNamespaces.isGroupChatId(chatId)) {
                ChannelPreviewBinding(
                    context,
                    avatarLoader,
                    navigationButtonClick,
                    ioDispatcher,
                    url,
                    chatId,
                    name,
                    subtitle,
                    title,
                    counter
                )
            } else {
                ChatPreviewBinding(
                    context,
                    avatarLoader,
                    navigationButtonClick,
                    ioDispatcher,
                    url,
                    chatId,
                    name,
                    subtitle,
                    title,
                    counter
                )
            }
        }
    }
}
