/*
 * Turns a BusinessItem into a flow of a display name and an avatar Drawable, served through the
 * ListenableFlow base with the background dispatcher. A user's guid is mapped to a chat id, and
 * the flow follows that chat's display data, so it may emit many times. Departments and groups get
 * an avatar generated from their name, in a single-value flow.
 */
package app.ui.carousel

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.chat.admins.ListenableFlow
import app.di.avatar.AvatarDrawableProvider2
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.entities.BusinessItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class BusinessItemAvatarUseCase @Inject constructor(
    private val activity: Activity,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val groupAvatarProvider: AvatarDrawableProvider2,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<BusinessItemAvatarUseCase.Params, BusinessItemAvatarUseCase.ItemDisplayData>(
    dispatchers.background()
) {
    /**
     * This is the base-class entry point, and it only delegates to loadItem, so both return the
     * same flow.
     */
    override fun createFlow(params: Params): Flow<ItemDisplayData> = loadItem(params)

    fun loadItem(params: Params): Flow<ItemDisplayData> {
        // Pixel size of the avatar dimension resource, truncated to Int; it is used as is
        // below for department and group avatars.
        val size = activity.resources.getDimension(params.avatarSize).toInt()
        return when (val item = params.item) {
            is BusinessItem.User -> {
                val chatId = ChatIdMapper.fromUserId(item.guid)
                // Here avatarSize is passed on as the dimension resource id, not the pixel size
                // computed above, and each emission of display data is mapped to one
                // ItemDisplayData.
                chatViewDataProvider.observeDisplayData(chatId, params.avatarSize).map {
                    ItemDisplayData(it.chatName, it.avatar)
                }
            }
            is BusinessItem.Department -> {
                // The department and group branches are identical: the avatar is built from the
                // name at the computed pixel size, wrapped with the activity resources so the
                // BitmapDrawable uses the display density, and emitted once.
                val avatarDrawable = groupAvatarProvider.getAvatar(
                    size,
                    item.name
                )
                val avatar = BitmapDrawable(activity.resources, avatarDrawable)
                return flowOf(ItemDisplayData(item.name, avatar))
            }
            is BusinessItem.Group -> {
                val avatarDrawable = groupAvatarProvider.getAvatar(
                    size,
                    item.name
                )
                val avatar = BitmapDrawable(activity.resources, avatarDrawable)
                return flowOf(ItemDisplayData(item.name, avatar))
            }
        }
    }

    data class Params(val item: BusinessItem, val avatarSize: Int)

    data class ItemDisplayData(
        val name: String,
        val avatar: Drawable
    )
}
