package app.notifications.chat

import android.content.Context
import android.graphics.Bitmap
import app.di.avatar.awaitImage
import app.di.avatar.initials
import com.yandex.images.ImageManager
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import com.yandex.messaging.internal.storage.PersistentChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the round bitmaps a chat's notifications show: the chat's own avatar and the avatars of
 * the users whose messages they list. An avatar that has no URL or fails to load is drawn as a
 * placeholder with the initials of its name, so a notification always gets an icon.
 */
class AvatarLoader(
    private val context: Context,
    private val chatInfoProvider: ChatInfoProvider,
    private val persistentChat: PersistentChat,
    private val appDatabase: AppDatabase,
    private val imageManager: ImageManager,
    private val avatarBitmapRenderer: AvatarBitmapRenderer,
) {

    /** The large icon's size of the platform's notifications. */
    private val avatarSize: Int
        get() = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)

    /**
     * The chat's avatar (for a private chat, its addressee's); the chat's title in initials when it
     * has none.
     */
    suspend fun loadChatAvatar(): Bitmap {
        val size = avatarSize
        return loadCircle(chatInfoProvider.getIconUri(), size)
            ?: avatarBitmapRenderer.placeholderBitmap(size, persistentChat.chatId, chatInfoProvider.getTitle().initials())
    }

    /**
     * The avatars of the users [guids] names, by guid. A user with no avatar, or whose avatar does
     * not load, is left out; the caller draws a placeholder for the message in its place.
     */
    suspend fun loadMessageAvatars(guids: List<String>): Map<String, Bitmap> {
        val size = avatarSize
        val avatars = LinkedHashMap<String, Bitmap>()
        for (guid in guids.distinct()) {
            loadCircle(userAvatarUrl(guid), size)?.let { avatars[guid] = it }
        }
        return avatars
    }

    /** The avatar of the author of [message], or its placeholder. */
    suspend fun loadMessageAvatar(message: NotificationMessage): Bitmap {
        val size = avatarSize
        return loadCircle(userAvatarUrl(message.guid), size) ?: placeholder(message, size)
    }

    /** The placeholder of the author of [message]: the initials of its name on the author's colours. */
    fun fallbackAvatar(message: NotificationMessage): Bitmap = placeholder(message, avatarSize)

    private fun placeholder(message: NotificationMessage, size: Int): Bitmap =
        avatarBitmapRenderer.placeholderBitmap(size, message.guid, message.name.orEmpty().initials())

    private suspend fun userAvatarUrl(guid: String): String? =
        withContext(Dispatchers.IO) { appDatabase.userDao.getUserInfo(guid)?.avatarUrl }

    private suspend fun loadCircle(url: String?, size: Int): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val bitmap = imageManager.load(url).width(size).height(size).awaitImage()?.bitmap ?: return null
        return avatarBitmapRenderer.cropCircle(bitmap, size)
    }
}
