package messenger.chats

import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.sdk.ChatFilterParams
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import messenger.UnreadMessagesCount

/**
 * The chat list's unread count for the facade: follows the current profile and, when the profile
 * is replaced, switches to the new profile's count.
 */
class ProfileChatFilterFlow @Inject constructor(
    private val profileHolder: ProfileHolder,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observe(filter: ChatFilterParams?): Flow<UnreadMessagesCount> =
        profileHolder.profileFlow().flatMapLatest { it.unreadCountProvider().observe(filter) }
}
